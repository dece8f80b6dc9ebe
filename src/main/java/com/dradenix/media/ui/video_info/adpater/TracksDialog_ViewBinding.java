/*
 * Binds the track dialog's title, close button and list onto a TracksDialog, and routes close
 * clicks to onViewClicked(). unbind() nulls the fields and detaches the close listener, and may
 * run only once.
 */
package com.dradenix.media.ui.video_info.adpater;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class TracksDialog_ViewBinding implements Unbinder {
  private TracksDialog target;
  
  /**
   * Kept so unbind() can remove the click listener from the close view after the target fields are
   * cleared.
   */
  private View view7f09011e;
  
  @UiThread
  public TracksDialog_ViewBinding(final TracksDialog target, View source) {
    this.target = target;
    
    target.dialogVideoDetailTvtitle = Utils.findRequiredViewAsType(source, R.id.dialog_video_detail_tv_title, "field 'dialogVideoDetailTvtitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_video_detail_tv_close, "field 'dialogVideoDetailTvClose' and method 'onViewClicked'");
    // The view is found once and then cast to LinearLayout, so one lookup serves both the field
    // and the listener.
    target.dialogVideoDetailTvClose = Utils.castView(view, R.id.dialog_video_detail_tv_close, "field 'dialogVideoDetailTvClose'", LinearLayout.class);
    view7f09011e = view;
    // DebouncingOnClickListener drops taps that follow in quick succession, so a double tap calls
    // onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.dialogVideoDetailTvRv = Utils.findRequiredViewAsType(source, R.id.dialog_video_detail_tv_rv, "field 'dialogVideoDetailTvRv'", RecyclerView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    TracksDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.dialogVideoDetailTvtitle = null;
    target.dialogVideoDetailTvClose = null;
    target.dialogVideoDetailTvRv = null;
    
    // Removing the listener drops the anonymous class's hold on the dialog target.
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
  }
}
