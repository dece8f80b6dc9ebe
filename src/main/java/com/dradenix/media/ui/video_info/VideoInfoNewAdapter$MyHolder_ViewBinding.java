/*
 * Binds the item TextView of a VideoInfoNewAdapter.MyHolder when constructed and releases it in
 * unbind. The target reference is cleared along with the field, so each binding can be released
 * only once.
 */
package com.dradenix.media.ui.video_info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class VideoInfoNewAdapter$MyHolder_ViewBinding implements Unbinder {
  private VideoInfoNewAdapter.MyHolder target;

  public VideoInfoNewAdapter$MyHolder_ViewBinding(VideoInfoNewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Throws at bind time if the layout has no view with this id or the view is not a TextView.
    target.itemVideoInfo = Utils.findRequiredViewAsType(source, R.id.item_video_info, "field 'itemVideoInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoInfoNewAdapter.MyHolder target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemVideoInfo = null;
  }
}
