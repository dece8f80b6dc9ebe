/*
 * Binds the two views of a MyHolder row by resource id when the holder is built, and clears them
 * again in unbind, which may run only once per binding.
 */
package com.dradenix.media.ui.video_info.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

// Generated code from Butter Knife. Do not modify!
public class VideoDetailDownloadTvAdapter$MyHolder_ViewBinding implements Unbinder {
  private VideoDetailDownloadTvAdapter.MyHolder target;

  public VideoDetailDownloadTvAdapter$MyHolder_ViewBinding(VideoDetailDownloadTvAdapter.MyHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the row layout lacks this id or the view has another type,
    // and the quoted text names the field in that error.
    target.itemTvAnthologyTx = Utils.findRequiredViewAsType(source, R.id.item_tv_anthology_tx, "field 'itemTvAnthologyTx'", TextView.class);
    target.item_tv_anthology_download_icon = Utils.findRequiredViewAsType(source, R.id.item_tv_anthology_download_icon, "field 'item_tv_anthology_download_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoDetailDownloadTvAdapter.MyHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTvAnthologyTx = null;
    target.item_tv_anthology_download_icon = null;
  }
}
