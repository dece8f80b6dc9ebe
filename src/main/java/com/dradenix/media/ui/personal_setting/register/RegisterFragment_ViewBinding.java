/*
 * Connects RegisterFragment's annotated fields and click handler to the fragment's inflated
 * layout. The constructor finds each required view by id, assigns it to the fragment's field, and
 * for four clickable views installs a listener that forwards to onViewClicked. References to those
 * four views are kept so that unbind can detach their listeners after nulling every bound field.
 * unbind may run only once per binding.
 */
package com.dradenix.media.ui.personal_setting.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.dradenix.media.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * The four view references exist only so unbind can remove the listeners set in the constructor.
   */
  private View registerView;

  private View pwPhoneView;

  private View countrySelectView;

  private View loginView;

  /**
   * source is the root of the fragment's layout; a missing id makes ButterKnife throw, and the
   * quoted string names the field or method in that error.
   */
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    target.tv_country_code = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tv_country_code'", TextView.class);
    target.tv_country_name = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tv_country_name'", TextView.class);
    target.iv_country_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_country_guoqi, "field 'iv_country_guoqi'", ImageView.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.bt_send_msg_code = Utils.findRequiredViewAsType(source, R.id.bt_send_msg_code, "field 'bt_send_msg_code'", MaterialButton.class);
    // Reused for each view that needs both a field and a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'bt_register' and method 'onViewClicked'");
    // castView checks that the view found is a Button before assigning it.
    target.bt_register = Utils.castView(view, R.id.bt_register, "field 'bt_register'", Button.class);
    registerView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_msg_code = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'et_msg_code'", EditText.class);
    target.et_pw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'et_pw'", EditText.class);
    target.et_pw_check = Utils.findRequiredViewAsType(source, R.id.et_pw_check, "field 'et_pw_check'", EditText.class);
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pw_phone_ifshow_register, "field 'bindPwdAgainImgReg' and method 'onViewClicked'");
    target.bindPwdAgainImgReg = Utils.castView(view, R.id.pw_phone_ifshow_register, "field 'bindPwdAgainImgReg'", ImageView.class);
    pwPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerToAnimation = Utils.findRequiredViewAsType(source, R.id.register_to_animation, "field 'registerToAnimation'", LinearLayout.class);
    // This view and the login link get only a listener, since the fragment declares no field for
    // them.
    view = Utils.findRequiredView(source, R.id.view_country_select, "method 'onViewClicked'");
    countrySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_login_tologin, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_country_code = null;
    target.tv_country_name = null;
    target.iv_country_guoqi = null;
    target.et_phone_number = null;
    target.bt_send_msg_code = null;
    target.bt_register = null;
    target.et_msg_code = null;
    target.et_pw = null;
    target.et_pw_check = null;
    target.et_invite_code = null;
    target.bindPwdAgainImgReg = null;
    target.registerToAnimation = null;

    // Removing the listeners keeps the views from holding anonymous classes that point at the
    // fragment.
    registerView.setOnClickListener(null);
    registerView = null;
    pwPhoneView.setOnClickListener(null);
    pwPhoneView = null;
    countrySelectView.setOnClickListener(null);
    countrySelectView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
