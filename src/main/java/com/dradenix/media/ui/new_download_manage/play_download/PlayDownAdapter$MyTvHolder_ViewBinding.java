/*
 * Attaches the nine view fields of an episode-group download row holder to the views in its
 * inflated layout, and clears them on unbind. Each field is found by id through ButterKnife's
 * Utils helper, which throws if a view is missing or of the wrong type. Unbind drops the target on
 * its first call, so it may run only once per binding.
 */
package com.dradenix.media.ui.new_download_manage.play_download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class PlayDownAdapter$MyTvHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is non-null until unbind, and null afterwards.
   */
  private PlayDownAdapter.MyTvHolder target;

  /**
   * The description string passed with each id goes into ButterKnife's error message when that
   * view cannot be found in source.
   */
  public PlayDownAdapter$MyTvHolder_ViewBinding(PlayDownAdapter.MyTvHolder target, View source) {
    this.target = target;

    target.itemOfflineTvCheck = Utils.findRequiredViewAsType(source, R.id.item_offline_tv_check, "field 'itemOfflineTvCheck'", CheckBox.class);
    target.itemOfflineTvImage = Utils.findRequiredViewAsType(source, R.id.item_offline_tv_image, "field 'itemOfflineTvImage'", ImageView.class);
    target.itemOfflineTvImageLayout = Utils.findRequiredViewAsType(source, R.id.item_offline_tv_image_layout, "field 'itemOfflineTvImageLayout'", CardView.class);
    target.itemOfflineTvDelete = Utils.findRequiredViewAsType(source, R.id.item_offline_tv_delete, "field 'itemOfflineTvDelete'", ImageView.class);
    target.itemOfflineTvName = Utils.findRequiredViewAsType(source, R.id.item_offline_tv_name, "field 'itemOfflineTvName'", TextView.class);
    target.itemOfflineTvDownloadInfo = Utils.findRequiredViewAsType(source, R.id.item_offline_tv_download_info, "field 'itemOfflineTvDownloadInfo'", TextView.class);
    target.itemOfflineTvSpeed = Utils.findRequiredViewAsType(source, R.id.item_offline_tv_speed, "field 'itemOfflineTvSpeed'", TextView.class);
    target.itemOfflineTvFree = Utils.findRequiredViewAsType(source, R.id.item_offline_tv_free, "field 'itemOfflineTvFree'", TextView.class);
    // The id item_offline_tv_layout goes to a field named itemOfflineLayout, the same name the
    // single-video holder uses for its own row layout.
    target.itemOfflineLayout = Utils.findRequiredViewAsType(source, R.id.item_offline_tv_layout, "field 'itemOfflineLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlayDownAdapter.MyTvHolder target = this.target;
    // A repeated unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the views.
    target.itemOfflineTvCheck = null;
    target.itemOfflineTvImage = null;
    target.itemOfflineTvImageLayout = null;
    target.itemOfflineTvDelete = null;
    target.itemOfflineTvName = null;
    target.itemOfflineTvDownloadInfo = null;
    target.itemOfflineTvSpeed = null;
    target.itemOfflineTvFree = null;
    target.itemOfflineLayout = null;
  }
}
