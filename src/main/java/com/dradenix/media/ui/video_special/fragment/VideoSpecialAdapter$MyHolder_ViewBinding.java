/*
 * Looks up the three views of a special-video row inside the holder's item view and assigns them
 * to the holder's fields. Each lookup throws if its id is missing or the view has another type.
 * `unbind` sets the target to null before it clears the fields.
 */
package com.dradenix.media.ui.video_special.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class VideoSpecialAdapter$MyHolder_ViewBinding implements Unbinder {
  private VideoSpecialAdapter.MyHolder target;

  public VideoSpecialAdapter$MyHolder_ViewBinding(VideoSpecialAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.itemSpecialVideoImage = Utils.findRequiredViewAsType(source, R.id.item_special_video_image, "field 'itemSpecialVideoImage'", ImageView.class);
    target.itemSpecialVideoTitle = Utils.findRequiredViewAsType(source, R.id.item_special_video_title, "field 'itemSpecialVideoTitle'", TextView.class);
    target.itemSpecialVideoContent = Utils.findRequiredViewAsType(source, R.id.item_special_video_content, "field 'itemSpecialVideoContent'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoSpecialAdapter.MyHolder target = this.target;
    // A cleared binding cannot be unbound again, so a second call throws `IllegalStateException`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSpecialVideoImage = null;
    target.itemSpecialVideoTitle = null;
    target.itemSpecialVideoContent = null;
  }
}
