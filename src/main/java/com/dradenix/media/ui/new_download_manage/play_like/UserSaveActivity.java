/*
 * Hosts LikeRecordFragment under the saved-videos title and adds it only once, finding it by its
 * tag.
 */
package com.dradenix.media.ui.new_download_manage.play_like;

import android.os.Bundle;

import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseActivity;

public class UserSaveActivity extends BaseActivity {
    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.user_recomment_user_save_title));

        // On a recreated activity the fragment manager may already hold the fragment, so it is
        // reused rather than added a second time.
        LikeRecordFragment f = (LikeRecordFragment) getSupportFragmentManager().findFragmentByTag("LikeRecordFragment");
        if (f != null) {
            // The flag is set in both branches because the fragment's lazyLoad makes its first
            // request only when isVisible is true.
            f.isVisible = true;
            return;
        }
        f = new LikeRecordFragment();
        f.isVisible = true;
        getSupportFragmentManager().beginTransaction()
                .add(R.id.user_save_content, f, "LikeRecordFragment")
                .commit();
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_user_save;
    }
}
