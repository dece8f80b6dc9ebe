/*
 * Connects LoginForOverseasFragment to its inflated layout. The constructor looks up the two
 * required views by id, casts them into the fragment's fields, and attaches a debounced click
 * listener to the login_facebook_button view that calls onViewClicked. unbind reverses all of this
 * and may run only once.
 */
package com.dradenix.media.ui.personal_setting.login;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.linecorp.linesdk.widget.LoginButton;
import com.dradenix.media.R;

public class LoginForOverseasFragment_ViewBinding implements Unbinder {
    private LoginForOverseasFragment target;

    /**
     * Kept so unbind can detach the click listener later.
     */
    private View view7f0902a0;

    @UiThread
    public LoginForOverseasFragment_ViewBinding(final LoginForOverseasFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type.
        target.loginFacebookButton = Utils.findRequiredViewAsType(source, R.id.login_facebook_button1, "field 'loginFacebookButton'", LinearLayout.class);
        target.lineLoginBtn = Utils.findRequiredViewAsType(source, R.id.line_login_btn1, "field 'lineLoginBtn'", LoginButton.class);
        view = Utils.findRequiredView(source, R.id.login_facebook_button, "method 'onViewClicked'");
        view7f0902a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LoginForOverseasFragment target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginFacebookButton = null;
        target.lineLoginBtn = null;

        // Detaching the listener drops the anonymous listener's hold on the fragment.
        view7f0902a0.setOnClickListener(null);
        view7f0902a0 = null;
    }
}
