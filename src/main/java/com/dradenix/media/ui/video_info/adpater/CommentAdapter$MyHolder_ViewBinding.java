/*
 * Binds the five views of a normal comment row onto a CommentAdapter.MyHolder: avatar, name, time,
 * content and like count. unbind() nulls those same fields so the holder stops referencing the
 * views. It may run only once per binding.
 */
package com.dradenix.media.ui.video_info.adpater;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;
import com.dradenix.media.utils.views.CircleImageView;

public class CommentAdapter$MyHolder_ViewBinding implements Unbinder {
  private CommentAdapter.MyHolder target;
  
  @UiThread
  public CommentAdapter$MyHolder_ViewBinding(CommentAdapter.MyHolder target, View source) {
    this.target = target;
    
    // Each lookup throws if the id is absent from the row layout or the view is not of the stated
    // class, so a layout change fails here at bind time.
    target.itemCommentImg = Utils.findRequiredViewAsType(source, R.id.item_comment_img, "field 'itemCommentImg'", CircleImageView.class);
    target.itemCommentName = Utils.findRequiredViewAsType(source, R.id.item_comment_name, "field 'itemCommentName'", TextView.class);
    target.itemCommentTime = Utils.findRequiredViewAsType(source, R.id.item_comment_time, "field 'itemCommentTime'", TextView.class);
    target.itemCommentContent = Utils.findRequiredViewAsType(source, R.id.item_comment_content, "field 'itemCommentContent'", TextView.class);
    target.itemCommentZan = Utils.findRequiredViewAsType(source, R.id.item_comment_zan, "field 'itemCommentZan'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.MyHolder target = this.target;
    // Clearing this.target before nulling the holder fields makes any later unbind() hit this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.itemCommentImg = null;
    target.itemCommentName = null;
    target.itemCommentTime = null;
    target.itemCommentContent = null;
    target.itemCommentZan = null;
  }
}
