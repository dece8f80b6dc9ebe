/*
 * Fills the pool item holder's point icon and name text from its item view. unbind sets them back
 * to null and throws if it is called a second time.
 */
package com.dradenix.media.ui.user_select_tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class UserSelectTabAddAdapter$MyHolder_ViewBinding implements Unbinder {
  private UserSelectTabAddAdapter.MyHolder target;

  public UserSelectTabAddAdapter$MyHolder_ViewBinding(UserSelectTabAddAdapter.MyHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.itemSelectTabAddImgPoint = Utils.findRequiredViewAsType(source, R.id.item_select_tab_add_img_point, "field 'itemSelectTabAddImgPoint'", ImageView.class);
    target.itemSelectTabAddName = Utils.findRequiredViewAsType(source, R.id.item_select_tab_add_name, "field 'itemSelectTabAddName'", TextView.class);
  }

  @Override
  public void unbind() {
    UserSelectTabAddAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSelectTabAddImgPoint = null;
    target.itemSelectTabAddName = null;
  }
}
