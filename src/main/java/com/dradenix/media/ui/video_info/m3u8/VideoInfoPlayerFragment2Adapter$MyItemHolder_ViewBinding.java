/*
 * Binds the episode holder's title TextView from its item view by id and clears it again on
 * unbind. Unbinding works once only: target is nulled, so a second call throws
 * IllegalStateException.
 */
package com.dradenix.media.ui.video_info.m3u8;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class VideoInfoPlayerFragment2Adapter$MyItemHolder_ViewBinding implements Unbinder {
  private VideoInfoPlayerFragment2Adapter.MyItemHolder target;

  public VideoInfoPlayerFragment2Adapter$MyItemHolder_ViewBinding(
      VideoInfoPlayerFragment2Adapter.MyItemHolder target, View source) {
    this.target = target;

    // A required lookup fails if the layout has no view with this id or the view is not a
    // TextView.
    target.video_info_name = Utils.findRequiredViewAsType(source, R.id.video_info_name, "field 'video_info_name'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoInfoPlayerFragment2Adapter.MyItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_info_name = null;
  }
}
