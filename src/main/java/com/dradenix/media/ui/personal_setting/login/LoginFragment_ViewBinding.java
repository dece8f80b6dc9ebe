/*
 * Connects LoginFragment to its layout. Each annotated field is looked up by id and cast to its
 * declared type. Six clickable views get debounced listeners, and each one forwards the clicked
 * view to onViewClicked, which switches on its id. Every clickable view is kept in its own field
 * so unbind can detach its listener. unbind then clears the target and every field, and a second
 * call throws.
 */
package com.dradenix.media.ui.personal_setting.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    /**
     * Each of these six fields holds one clickable view, kept so unbind can remove its listener.
     */
    private View view7f090306;
    private View view7f09034f;
    private View view7f0902a0;
    private View view7f09051b;
    private View view7f090083;
    private View view7f09017e;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not of the requested type, so the
        // layout must contain every one of these ids.
        target.tv_country_code = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tv_country_code'", TextView.class);
        target.tv_country_name = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tv_country_name'", TextView.class);
        target.iv_country_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_country_guoqi, "field 'iv_country_guoqi'", ImageView.class);
        target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
        target.et_pw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'et_pw'", EditText.class);
        // This view is both a field and a click source, so one findRequiredView lookup is cast for
        // the field and also reused for the listener.
        view = Utils.findRequiredView(source, R.id.personal_login_toregister, "field 'personalLoginToRegister' and method 'onViewClicked'");
        target.personalLoginToRegister = Utils.castView(view, R.id.personal_login_toregister, "field 'personalLoginToRegister'", TextView.class);
        view7f090306 = view;
        // The debouncing listener suppresses repeat clicks that arrive before the first one is
        // handled, so a quick double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pw_phone_ifshow, "field 'bindPwdAgainImg' and method 'onViewClicked'");
        target.bindPwdAgainImg = Utils.castView(view, R.id.pw_phone_ifshow, "field 'bindPwdAgainImg'", ImageView.class);
        view7f09034f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loginToAmiton = Utils.findRequiredViewAsType(source, R.id.login_to_amiton, "field 'loginToAmiton'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.login_facebook_button, "field 'loginFacebookButton' and method 'onViewClicked'");
        target.loginFacebookButton = Utils.castView(view, R.id.login_facebook_button, "field 'loginFacebookButton'", LinearLayout.class);
        view7f0902a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loginFacebookLayout = Utils.findRequiredViewAsType(source, R.id.login_facebook_layout, "field 'loginFacebookLayout'", LinearLayout.class);
        // view_country_select, bt_login and forget_pw are click targets only and have no field in
        // the fragment.
        view = Utils.findRequiredView(source, R.id.view_country_select, "method 'onViewClicked'");
        view7f09051b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
        view7f090083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_pw, "method 'onViewClicked'");
        view7f09017e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // Guards against a second unbind, because target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_country_code = null;
        target.tv_country_name = null;
        target.iv_country_guoqi = null;
        target.et_phone_number = null;
        target.et_pw = null;
        target.personalLoginToRegister = null;
        target.bindPwdAgainImg = null;
        target.loginToAmiton = null;
        target.loginFacebookButton = null;
        target.loginFacebookLayout = null;

        // Removing each listener drops the anonymous listener's reference to the fragment, so the
        // views no longer keep it reachable.
        view7f090306.setOnClickListener(null);
        view7f090306 = null;
        view7f09034f.setOnClickListener(null);
        view7f09034f = null;
        view7f0902a0.setOnClickListener(null);
        view7f0902a0 = null;
        view7f09051b.setOnClickListener(null);
        view7f09051b = null;
        view7f090083.setOnClickListener(null);
        view7f090083 = null;
        view7f09017e.setOnClickListener(null);
        view7f09017e = null;
    }
}
