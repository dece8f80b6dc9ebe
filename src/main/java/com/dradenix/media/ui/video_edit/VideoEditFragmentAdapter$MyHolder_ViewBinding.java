/*
 * Connects the eight views of one video-list row to the fields of
 * VideoEditFragmentAdapter.MyHolder, and later clears them. The constructor looks up each view by
 * id inside the row's source view and checks its class. Utils.findRequiredViewAsType throws if an
 * id is absent or the view has another type, and the quoted field name identifies which one
 * failed. unbind must be called at most once per instance.
 */
package com.dradenix.media.ui.video_edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class VideoEditFragmentAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private VideoEditFragmentAdapter.MyHolder target;

  public VideoEditFragmentAdapter$MyHolder_ViewBinding(VideoEditFragmentAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.itemVideoEditThumbnail = Utils.findRequiredViewAsType(source, R.id.item_video_edit_thumbnail, "field 'itemVideoEditThumbnail'", ImageView.class);
    target.itemVideoEditThumbnailLayout = Utils.findRequiredViewAsType(source, R.id.item_video_edit_thumbnail_layout, "field 'itemVideoEditThumbnailLayout'", CardView.class);
    target.itemVideoEditName = Utils.findRequiredViewAsType(source, R.id.item_video_edit_name, "field 'itemVideoEditName'", TextView.class);
    target.itemVideoEditSize = Utils.findRequiredViewAsType(source, R.id.item_video_edit_size, "field 'itemVideoEditSize'", TextView.class);
    target.itemVideoEditContentLayout = Utils.findRequiredViewAsType(source, R.id.item_video_edit_content_layout, "field 'itemVideoEditContentLayout'", RelativeLayout.class);
    target.itemVideoEditDelete = Utils.findRequiredViewAsType(source, R.id.item_video_edit_delete, "field 'itemVideoEditDelete'", TextView.class);
    target.itemVideoEditPush = Utils.findRequiredViewAsType(source, R.id.item_video_edit_push, "field 'itemVideoEditPush'", TextView.class);
    target.itemVideoEditPushNoWartermark = Utils.findRequiredViewAsType(source, R.id.item_video_edit_push_no_watermark, "field 'itemVideoEditPushNoWartermark'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoEditFragmentAdapter.MyHolder target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the holder from keeping references to the row's views after
    // unbinding.
    target.itemVideoEditThumbnail = null;
    target.itemVideoEditThumbnailLayout = null;
    target.itemVideoEditName = null;
    target.itemVideoEditSize = null;
    target.itemVideoEditContentLayout = null;
    target.itemVideoEditDelete = null;
    target.itemVideoEditPush = null;
    target.itemVideoEditPushNoWartermark = null;
  }
}
