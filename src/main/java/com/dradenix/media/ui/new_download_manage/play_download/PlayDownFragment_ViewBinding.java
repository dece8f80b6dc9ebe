/*
 * Connects PlayDownFragment to its layout. The constructor finds each required view by id and
 * stores it in the fragment: the loading indicator, message and layout; the delete-all, stop-all
 * and export buttons; the edit layout; the RecyclerView list; and the export progress text and
 * layout. Each of the three buttons gets a debouncing click listener that forwards to
 * onViewClicked and is kept here so unbind can detach it.
 */
package com.dradenix.media.ui.new_download_manage.play_download;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class PlayDownFragment_ViewBinding implements Unbinder {
  private PlayDownFragment target;

  private View deleteAllBtnView;
  private View stopAllBtnView;
  private View exportView;

  public PlayDownFragment_ViewBinding(final PlayDownFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so layout
    // ids and field types must match.
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingMsg = Utils.findRequiredViewAsType(source, R.id.loading_msg, "field 'loadingMsg'", TextView.class);
    target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
    // Each button is found once, cast for its fragment field, and kept in a local field so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.play_down_delete_all_btn, "field 'playDownDeleteAllBtn' and method 'onViewClicked'");
    target.playDownDeleteAllBtn = Utils.castView(view, R.id.play_down_delete_all_btn, "field 'playDownDeleteAllBtn'", Button.class);
    deleteAllBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_down_stop_all_btn, "field 'playDownStopAllBtn' and method 'onViewClicked'");
    target.playDownStopAllBtn = Utils.castView(view, R.id.play_down_stop_all_btn, "field 'playDownStopAllBtn'", Button.class);
    stopAllBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_down_export, "field 'playDownExport' and method 'onViewClicked'");
    target.playDownExport = Utils.castView(view, R.id.play_down_export, "field 'playDownExport'", Button.class);
    exportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playDownloadEditLayout = Utils.findRequiredViewAsType(source, R.id.play_download_edit_layout, "field 'playDownloadEditLayout'", LinearLayout.class);
    target.fragmentPlayDownLv = Utils.findRequiredViewAsType(source, R.id.fragment_play_down_lv, "field 'fragmentPlayDownLv'", RecyclerView.class);
    target.exportLoadingProgress = Utils.findRequiredViewAsType(source, R.id.play_down_export_loading_progress,"field 'exportLoadingProgress'", TextView.class);
    target.exportLoadingLayout = Utils.findRequiredViewAsType(source, R.id.play_down_export_loading_layout, "field 'exportLoadingLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlayDownFragment target = this.target;
    // target is nulled on the first unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingPb = null;
    target.loadingMsg = null;
    target.loadingLay = null;
    target.playDownDeleteAllBtn = null;
    target.playDownStopAllBtn = null;
    target.playDownExport = null;
    target.playDownloadEditLayout = null;
    target.fragmentPlayDownLv = null;
    target.exportLoadingProgress=null;
    target.exportLoadingLayout=null;
    // The listeners capture the fragment, so detaching them drops the buttons' last path back to
    // it.
    deleteAllBtnView.setOnClickListener(null);
    deleteAllBtnView = null;
    stopAllBtnView.setOnClickListener(null);
    stopAllBtnView = null;
    exportView.setOnClickListener(null);
    exportView = null;
  }
}
