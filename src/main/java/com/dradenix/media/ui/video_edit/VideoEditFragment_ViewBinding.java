/*
 * Connects VideoEditFragment's views to its fields: two RecyclerViews, a radio group, a list view,
 * a refresh image and the export and loading layouts. The refresh image and the loading layout
 * also get click listeners that forward to target.onViewClicked. Those two views are kept in
 * fields so that unbind can detach their listeners. DebouncingOnClickListener ignores clicks that
 * arrive too soon after one it has just handled.
 */
package com.dradenix.media.ui.video_edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class VideoEditFragment_ViewBinding implements Unbinder {
  private VideoEditFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View videoEditVideosLsRefreshView;

  private View loadingLayView;

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public VideoEditFragment_ViewBinding(final VideoEditFragment target, View source) {
    this.target = target;

    View view;
    target.videoEditVideosRv = Utils.findRequiredViewAsType(source, R.id.video_edit_videos_rv, "field 'videoEditVideosRv'", RecyclerView.class);
    target.videoEditVideosDownLoadRv = Utils.findRequiredViewAsType(source, R.id.video_edit_videos_download_rv, "field 'videoEditVideosDownLoadRv'", RecyclerView.class);
    target.fragmentVideoEditRg = Utils.findRequiredViewAsType(source, R.id.fragment_video_edit_rg, "field 'fragmentVideoEditRg'", RadioGroup.class);
    target.videoEditVideosLs = Utils.findRequiredViewAsType(source, R.id.video_edit_videos_ls, "field 'videoEditVideosLs'", ListView.class);
    // The view is fetched untyped first because it serves both as the listener's host and, once
    // cast, as the typed field.
    view = Utils.findRequiredView(source, R.id.video_edit_videos_ls_refresh, "field 'videoEditVideosLsRefresh' and method 'onViewClicked'");
    target.videoEditVideosLsRefresh = Utils.castView(view, R.id.video_edit_videos_ls_refresh, "field 'videoEditVideosLsRefresh'", ImageView.class);
    videoEditVideosLsRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method, so the fragment has to tell them apart by the id of
        // p0.
        target.onViewClicked(p0);
      }
    });
    target.exportLoadingLayout = Utils.findRequiredViewAsType(source, R.id.export_loading_layout, "field 'exportLoadingLayout'", LinearLayout.class);
    target.exportLoadingProgress = Utils.findRequiredViewAsType(source, R.id.export_loading_progress, "field 'exportLoadingProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loading_lay, "field 'loading_lay' and method 'onViewClicked'");
    target.loading_lay = Utils.castView(view, R.id.loading_lay, "field 'loading_lay'", LinearLayout.class);
    loadingLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoEditFragment target = this.target;
    // Calling unbind twice fails here rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoEditVideosRv = null;
    target.videoEditVideosDownLoadRv = null;
    target.fragmentVideoEditRg = null;
    target.videoEditVideosLs = null;
    target.videoEditVideosLsRefresh = null;
    target.exportLoadingLayout = null;
    target.exportLoadingProgress = null;
    target.loading_lay = null;

    // Detaching the listeners keeps clicks from reaching the fragment after its fields have been
    // nulled.
    videoEditVideosLsRefreshView.setOnClickListener(null);
    videoEditVideosLsRefreshView = null;
    loadingLayView.setOnClickListener(null);
    loadingLayView = null;
  }
}
