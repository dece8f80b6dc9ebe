/*
 * Binds the ad comment row's name text and image views onto a CommentAdapter.AdHolder, and clears
 * them again on unbind.
 */
package com.dradenix.media.ui.video_info.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class CommentAdapter$AdHolder_ViewBinding implements Unbinder {
  private CommentAdapter.AdHolder target;
  
  @UiThread
  public CommentAdapter$AdHolder_ViewBinding(CommentAdapter.AdHolder target, View source) {
    this.target = target;
    
    // The quoted field name is only used in the error raised when the id is missing or the view
    // has a different type.
    target.itemCommentAdName = Utils.findRequiredViewAsType(source, R.id.item_comment_ad_name, "field 'itemCommentAdName'", TextView.class);
    target.itemCommentAdImage = Utils.findRequiredViewAsType(source, R.id.item_comment_ad_image, "field 'itemCommentAdImage'", ImageView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.AdHolder target = this.target;
    // A second unbind fails loudly rather than silently re-clearing fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.itemCommentAdName = null;
    target.itemCommentAdImage = null;
  }
}
