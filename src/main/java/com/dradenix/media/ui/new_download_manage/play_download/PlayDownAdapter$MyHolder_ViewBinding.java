/*
 * Attaches the ten view fields of a single-video download row holder to the views in its inflated
 * row layout, and clears them again on unbind. The constructor finds each field by resource id
 * through ButterKnife's Utils helper, which throws when a view is missing or has the wrong type.
 * The target is dropped on the first unbind, so unbind may be called only once per binding.
 */
package com.dradenix.media.ui.new_download_manage.play_download;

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

public class PlayDownAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is non-null from construction until unbind, and null
   * afterwards.
   */
  private PlayDownAdapter.MyHolder target;

  /**
   * Each lookup passes a field description that ButterKnife puts in its exception message when the
   * id is absent, so every id used here must exist in the source view.
   */
  public PlayDownAdapter$MyHolder_ViewBinding(PlayDownAdapter.MyHolder target, View source) {
    this.target = target;

    target.itemOfflineCheck = Utils.findRequiredViewAsType(source, R.id.item_offline_check, "field 'itemOfflineCheck'", CheckBox.class);
    target.itemOfflineImage = Utils.findRequiredViewAsType(source, R.id.item_offline_image, "field 'itemOfflineImage'", ImageView.class);
    target.itemOfflineImageLayout = Utils.findRequiredViewAsType(source, R.id.item_offline_image_layout, "field 'itemOfflineImageLayout'", CardView.class);
    target.itemOfflineName = Utils.findRequiredViewAsType(source, R.id.item_offline_name, "field 'itemOfflineName'", TextView.class);
    target.itemOfflineProgress = Utils.findRequiredViewAsType(source, R.id.item_offline_progress, "field 'itemOfflineProgress'", ProgressBar.class);
    target.itemOfflineSpeed = Utils.findRequiredViewAsType(source, R.id.item_offline_speed, "field 'itemOfflineSpeed'", TextView.class);
    target.itemOfflineFree = Utils.findRequiredViewAsType(source, R.id.item_offline_free, "field 'itemOfflineFree'", TextView.class);
    target.itemOfflineLayout = Utils.findRequiredViewAsType(source, R.id.item_offline_layout, "field 'itemOfflineLayout'", LinearLayout.class);
    target.itemOfflineDelete = Utils.findRequiredViewAsType(source, R.id.item_offline_delete, "field 'itemOfflineDelete'", ImageView.class);
    target.itemOfflineMenu = Utils.findRequiredViewAsType(source, R.id.item_offline_menu, "field 'itemOfflineMenu'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayDownAdapter.MyHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to the row's views.
    target.itemOfflineCheck = null;
    target.itemOfflineImage = null;
    target.itemOfflineImageLayout = null;
    target.itemOfflineName = null;
    target.itemOfflineProgress = null;
    target.itemOfflineSpeed = null;
    target.itemOfflineFree = null;
    target.itemOfflineLayout = null;
    target.itemOfflineDelete = null;
    target.itemOfflineMenu = null;
  }
}
