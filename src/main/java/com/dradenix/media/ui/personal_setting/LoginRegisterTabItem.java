/*
 * Wraps a tab's custom view, which must be a TextView or the cast fails.
 */
package com.dradenix.media.ui.personal_setting;

import android.view.View;
import android.widget.TextView;

public class LoginRegisterTabItem  {

    public TextView mTabItem;

    LoginRegisterTabItem(View view) {
        mTabItem = (TextView) view;
    }
}
