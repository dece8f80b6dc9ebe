/*
 * Binds the dialog's five views by id when it is created and routes clicks on four of them to
 * onViewClicked. The clickable views are kept in fields so unbind can detach their listeners;
 * unbind also nulls the dialog's view fields and throws if it is called twice.
 */
package com.dradenix.media.ui.video_info.download;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

// Generated code from Butter Knife. Do not modify!
public class VideoDetailDownloadTvDialog_ViewBinding implements Unbinder {
  private VideoDetailDownloadTvDialog target;

  /**
   * These are held only so that unbind can remove the listeners added in the constructor.
   */
  private View closeView;
  private View allView;
  private View goDownloadView;
  private View msgView;

  public VideoDetailDownloadTvDialog_ViewBinding(final VideoDetailDownloadTvDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and castView check presence and type in two steps, because the same view
    // supplies both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.dialog_video_detail_tv_download_close, "field 'dialogVideoDetailTvDownloadClose' and method 'onViewClicked'");
    target.dialogVideoDetailTvDownloadClose = Utils.castView(view, R.id.dialog_video_detail_tv_download_close, "field 'dialogVideoDetailTvDownloadClose'", TextView.class);
    closeView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after an accepted one, then
    // passes the view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid has no click handler, so it is looked up by type in one step and is not kept for
    // unbind.
    target.dialogVideoDetailTvDownloadRv = Utils.findRequiredViewAsType(source, R.id.dialog_video_detail_tv_download_rv, "field 'dialogVideoDetailTvDownloadRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_video_detail_tv_download_all, "field 'dialogVideoDetailTvDownloadAll' and method 'onViewClicked'");
    target.dialogVideoDetailTvDownloadAll = Utils.castView(view, R.id.dialog_video_detail_tv_download_all, "field 'dialogVideoDetailTvDownloadAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_video_detail_tv_go_download, "field 'dialogVideoDetailTvGoDownload' and method 'onViewClicked'");
    target.dialogVideoDetailTvGoDownload = Utils.castView(view, R.id.dialog_video_detail_tv_go_download, "field 'dialogVideoDetailTvGoDownload'", TextView.class);
    goDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_video_detail_tv_download_msg, "field 'dialogVideoDetailTvMsg' and method 'onViewClicked'");
    target.dialogVideoDetailTvMsg = Utils.castView(view, R.id.dialog_video_detail_tv_download_msg, "field 'dialogVideoDetailTvMsg'", TextView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailDownloadTvDialog target = this.target;
    // A second call throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the dialog drop its views after onDestroyView.
    target.dialogVideoDetailTvDownloadClose = null;
    target.dialogVideoDetailTvDownloadRv = null;
    target.dialogVideoDetailTvDownloadAll = null;
    target.dialogVideoDetailTvGoDownload = null;
    target.dialogVideoDetailTvMsg = null;

    // The anonymous listeners capture target, so removing them stops a view that outlives the
    // dialog from holding the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    allView.setOnClickListener(null);
    allView = null;
    goDownloadView.setOnClickListener(null);
    goDownloadView = null;
    msgView.setOnClickListener(null);
    msgView = null;
  }
}
