/*
 * Fills the day cell's text and image fields of SigninAdapter.MyHolder from an inflated item view,
 * throwing if either id is missing or of another type; unbind clears them, and a second unbind
 * throws.
 */
package com.dradenix.media.ui.signin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class SigninAdapter$MyHolder_ViewBinding implements Unbinder {
  private SigninAdapter.MyHolder target;

  public SigninAdapter$MyHolder_ViewBinding(SigninAdapter.MyHolder target, View source) {
    this.target = target;

    target.itemSigninTxt = Utils.findRequiredViewAsType(source, R.id.item_signin_txt, "field 'itemSigninTxt'", TextView.class);
    target.itemSigninImg = Utils.findRequiredViewAsType(source, R.id.item_signin_img, "field 'itemSigninImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    SigninAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSigninTxt = null;
    target.itemSigninImg = null;
  }
}
