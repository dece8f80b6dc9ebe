/*
 * Butter Knife binding for the password screen. The constructor looks up six views by id in the
 * given root and assigns them to the activity's fields. unbind nulls those fields and the stored
 * target.
 */
package com.dradenix.media.ui.modify_pw;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.dradenix.media.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // With no root given, the views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the root or the view is not of the stated type.
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    target.iv_country_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_country_guoqi, "field 'iv_country_guoqi'", ImageView.class);
    target.bt_send_msg_code = Utils.findRequiredViewAsType(source, R.id.bt_send_msg_code, "field 'bt_send_msg_code'", MaterialButton.class);
    target.et_msg_code = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'et_msg_code'", EditText.class);
    target.et_pw_1 = Utils.findRequiredViewAsType(source, R.id.et_pw_1, "field 'et_pw_1'", EditText.class);
    target.et_pw_2 = Utils.findRequiredViewAsType(source, R.id.et_pw_2, "field 'et_pw_2'", EditText.class);
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above instead of
    // running again.
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.tv_user_phone = null;
    target.iv_country_guoqi = null;
    target.bt_send_msg_code = null;
    target.et_msg_code = null;
    target.et_pw_1 = null;
    target.et_pw_2 = null;
  }
}
