/*
 * Binds the `special_video_rv` view into the activity's field and clears it again on unbind. The
 * one-argument constructor searches from the window's decor view. `findRequiredViewAsType` throws
 * if the view is missing or has the wrong type.
 */
package com.dradenix.media.ui.video_special.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class VideoSpecialVideoActivity_ViewBinding implements Unbinder {
  private VideoSpecialVideoActivity target;

  public VideoSpecialVideoActivity_ViewBinding(VideoSpecialVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoSpecialVideoActivity_ViewBinding(VideoSpecialVideoActivity target, View source) {
    this.target = target;

    target.specialVideoRv = Utils.findRequiredViewAsType(source, R.id.special_video_rv, "field 'specialVideoRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoSpecialVideoActivity target = this.target;
    // Unbinding a second time throws, because `target` is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specialVideoRv = null;
  }
}
