/*
 * Looks up each annotated view of ForgetPwActivity by id in a source view and stores it in the
 * matching field. The one-argument constructor uses the window's decor view as the source. unbind
 * nulls the same fields and clears the target, so a second call throws IllegalStateException.
 */
package com.dradenix.media.ui.forgetpw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.dradenix.media.R;

public class ForgetPwActivity_ViewBinding implements Unbinder {
  private ForgetPwActivity target;

  public ForgetPwActivity_ViewBinding(ForgetPwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwActivity_ViewBinding(ForgetPwActivity target, View source) {
    this.target = target;

    // findRequiredView is used because this field is a plain View and needs no type cast.
    target.toolbar_split_line = Utils.findRequiredView(source, R.id.toolbar_split_line, "field 'toolbar_split_line'");
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.bt_send_msg_code = Utils.findRequiredViewAsType(source, R.id.bt_send_msg_code, "field 'bt_send_msg_code'", MaterialButton.class);
    target.et_pw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'et_pw'", EditText.class);
    target.et_msg_code = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'et_msg_code'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgetPwActivity target = this.target;
    // The target reference is cleared first, which makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_split_line = null;
    target.tv_phone_number = null;
    target.bt_send_msg_code = null;
    target.et_pw = null;
    target.et_msg_code = null;
  }
}
