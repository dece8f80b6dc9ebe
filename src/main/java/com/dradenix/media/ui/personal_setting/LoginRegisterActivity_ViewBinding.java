/*
 * Looks up the activity's tab layout, toolbar split line, status background and title views and
 * stores them in its fields. Unbind clears those fields once and throws if called a second time.
 */
package com.dradenix.media.ui.personal_setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;
import com.dradenix.media.utils.views.tablayout.TabLayout;

public class LoginRegisterActivity_ViewBinding implements Unbinder {
    private LoginRegisterActivity target;

    /**
     * Searches the whole window decor view, so the activity's content must already be set when
     * binding.
     */
    public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target, View source) {
        this.target = target;

        target.tabsLoginRegisterTabLayout = Utils.findRequiredViewAsType(source, R.id.login_register_tabLayout, "field 'tabsLoginRegisterTabLayout'", TabLayout.class);
        // These fields are plain Views, so only presence is checked, with no type cast.
        target.toolbar_split_line = Utils.findRequiredView(source, R.id.toolbar_split_line, "field 'toolbar_split_line'");
        target.toolbar_status_bg = Utils.findRequiredView(source, R.id.toolbar_status_bg, "field 'toolbar_status_bg'");
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginRegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabsLoginRegisterTabLayout = null;
        target.toolbar_split_line = null;
        target.toolbar_status_bg = null;
        target.title_name = null;
    }
}
