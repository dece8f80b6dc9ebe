/*
 * Fills the eight view fields of a LikeRecordAdapter.ViewHolder from a row view and nulls them
 * again on unbind. Each lookup is by resource id and must find a view of the declared type, or the
 * constructor throws, so the item_like layout the adapter inflates must contain all eight ids. No
 * click or check listeners are attached here; the adapter sets those each time it binds a row.
 */
package com.dradenix.media.ui.new_download_manage.play_like;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class LikeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LikeRecordAdapter.ViewHolder target;

  /**
   * Runs from the ViewHolder constructor via ButterKnife.bind, so it runs once for each created
   * row view, not on every rebind of a recycled row.
   */
  public LikeRecordAdapter$ViewHolder_ViewBinding(LikeRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemHistoryLayout = Utils.findRequiredViewAsType(source, R.id.item_history_layout, "field 'itemHistoryLayout'", LinearLayout.class);
    target.itemHistoryCheck = Utils.findRequiredViewAsType(source, R.id.item_history_check, "field 'itemHistoryCheck'", CheckBox.class);
    target.itemHistoryImage = Utils.findRequiredViewAsType(source, R.id.item_history_image, "field 'itemHistoryImage'", ImageView.class);
    target.itemHistoryImageLayout = Utils.findRequiredViewAsType(source, R.id.item_history_image_layout, "field 'itemHistoryImageLayout'", CardView.class);
    target.itemHistoryDelete = Utils.findRequiredViewAsType(source, R.id.item_history_delete, "field 'itemHistoryDelete'", ImageView.class);
    target.itemHistoryName = Utils.findRequiredViewAsType(source, R.id.item_history_name, "field 'itemHistoryName'", TextView.class);
    target.itemHistoryPlayPosition = Utils.findRequiredViewAsType(source, R.id.item_history_play_position, "field 'itemHistoryPlayPosition'", TextView.class);
    target.itemHistorySize = Utils.findRequiredViewAsType(source, R.id.item_history_size, "field 'itemHistorySize'", TextView.class);
  }

  @Override
  public void unbind() {
    LikeRecordAdapter.ViewHolder target = this.target;
    // A null target means the fields were already cleared, so a second unbind fails here instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHistoryLayout = null;
    target.itemHistoryCheck = null;
    target.itemHistoryImage = null;
    target.itemHistoryImageLayout = null;
    target.itemHistoryDelete = null;
    target.itemHistoryName = null;
    target.itemHistoryPlayPosition = null;
    target.itemHistorySize = null;
  }
}
