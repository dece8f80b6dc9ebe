package com.dradenix.media.ui.bind_phone;

import android.os.Bundle;

import com.dradenix.media.ui.personal_setting.LoginRegisterActivity;

/**
 * The login/register screen as its other callers name it. Their "TAG_DEFAULT_INDEX_NEW" counts the
 * tabs the other way round (0 = register, 1 = login), so it is turned into LoginRegisterActivity's
 * own index before that screen reads it.
 */
public class LoginActivity extends LoginRegisterActivity {
    public static final String TAG_DEFAULT_INDEX_NEW = "TAG_DEFAULT_INDEX_NEW";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().hasExtra(TAG_DEFAULT_INDEX_NEW)) {
            getIntent().putExtra(TAG_DEFAULT_INDEX, getIntent().getIntExtra(TAG_DEFAULT_INDEX_NEW, 1) == 0 ? 1 : 0);
        }
        super.onCreate(savedInstanceState);
    }
}
