/*
 * Butter Knife binding: it looks up the nickname EditText by id in the given root, or in the
 * window's decor view by default, and stores it in the activity field. unbind clears that field
 * and the target.
 */
package com.dradenix.media.ui.modify;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class ModifyNickNameActivity_ViewBinding implements Unbinder {
  private ModifyNickNameActivity target;

  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target, View source) {
    this.target = target;

    target.v_modify_name = Utils.findRequiredViewAsType(source, R.id.v_modify_name, "field 'v_modify_name'", EditText.class);
  }

  @Override
  public void unbind() {
    ModifyNickNameActivity target = this.target;
    // Because target is nulled below, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_modify_name = null;
  }
}
