/*
 * Binds the ten view fields of a MyHolder row to child views of its inflated layout, and later
 * clears them again. The constructor looks up each id under the given root view and assigns the
 * result with the expected widget type. unbind drops every one of those references and can run
 * only once per binding.
 */
package com.dradenix.media.ui.new_download_manage.play_download.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class PlayDownActivityAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is kept so that unbind can reach it, and unbind sets it to null to
   * mark the binding as cleared.
   */
  private PlayDownActivityAdapter.MyHolder target;

  public PlayDownActivityAdapter$MyHolder_ViewBinding(PlayDownActivityAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another widget class, makes the call
    // throw with the quoted field name in the message instead of leaving the field null.
    target.itemOfflineCheck = Utils.findRequiredViewAsType(source, R.id.item_offline_for_tv_item_check, "field 'itemOfflineCheck'", CheckBox.class);
    target.itemOfflineImage = Utils.findRequiredViewAsType(source, R.id.item_offline_for_tv_item_image, "field 'itemOfflineImage'", ImageView.class);
    target.itemOfflineImageLayout = Utils.findRequiredViewAsType(source, R.id.item_offline_for_tv_item_image_layout, "field 'itemOfflineImageLayout'", CardView.class);
    target.itemOfflineName = Utils.findRequiredViewAsType(source, R.id.item_offline_for_tv_item_name, "field 'itemOfflineName'", TextView.class);
    target.itemOfflineProgress = Utils.findRequiredViewAsType(source, R.id.item_offline_for_tv_item_progress, "field 'itemOfflineProgress'", ProgressBar.class);
    target.itemOfflineSpeed = Utils.findRequiredViewAsType(source, R.id.item_offline_for_tv_item_speed, "field 'itemOfflineSpeed'", TextView.class);
    target.itemOfflineFree = Utils.findRequiredViewAsType(source, R.id.item_offline_for_tv_item_free, "field 'itemOfflineFree'", TextView.class);
    target.itemOfflineLayout = Utils.findRequiredViewAsType(source, R.id.item_offline_for_tv_item_layout, "field 'itemOfflineLayout'", LinearLayout.class);
    target.itemOfflineMenu = Utils.findRequiredViewAsType(source, R.id.item_offline_for_tv_item_menu, "field 'itemOfflineMenu'", ImageView.class);
    target.itemOfflineDelete = Utils.findRequiredViewAsType(source, R.id.item_offline_for_tv_item_delete, "field 'itemOfflineDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayDownActivityAdapter.MyHolder target = this.target;
    // A second unbind on the same binding throws here rather than clearing again, because the
    // first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOfflineCheck = null;
    target.itemOfflineImage = null;
    target.itemOfflineImageLayout = null;
    target.itemOfflineName = null;
    target.itemOfflineProgress = null;
    target.itemOfflineSpeed = null;
    target.itemOfflineFree = null;
    target.itemOfflineLayout = null;
    target.itemOfflineMenu = null;
    target.itemOfflineDelete = null;
  }
}
