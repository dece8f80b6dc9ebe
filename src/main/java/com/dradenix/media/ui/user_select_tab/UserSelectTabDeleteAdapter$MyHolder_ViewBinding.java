/*
 * Fills the chosen-item holder's point icon and name text from its item view. unbind sets both
 * back to null and throws if it is called twice.
 */
package com.dradenix.media.ui.user_select_tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class UserSelectTabDeleteAdapter$MyHolder_ViewBinding implements Unbinder {
  private UserSelectTabDeleteAdapter.MyHolder target;

  public UserSelectTabDeleteAdapter$MyHolder_ViewBinding(UserSelectTabDeleteAdapter.MyHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.itemSelectTabDeleteImgPoint = Utils.findRequiredViewAsType(source, R.id.item_select_tab_delete_img_point, "field 'itemSelectTabDeleteImgPoint'", ImageView.class);
    target.itemSelectTabDeleteName = Utils.findRequiredViewAsType(source, R.id.item_select_tab_delete_name, "field 'itemSelectTabDeleteName'", TextView.class);
  }

  @Override
  public void unbind() {
    UserSelectTabDeleteAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSelectTabDeleteImgPoint = null;
    target.itemSelectTabDeleteName = null;
  }
}
