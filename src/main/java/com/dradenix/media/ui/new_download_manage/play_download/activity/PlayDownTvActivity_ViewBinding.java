/*
 * Wires a PlayDownTvActivity's views to its fields and sends clicks on three of its views to the
 * activity's onViewClicked method. The constructor looks up each view by resource id under the
 * given source view, and throws if a view is missing or has the wrong type. It keeps the clickable
 * views so that unbind can later detach their listeners and clear the activity's field references,
 * and unbind may run only once.
 */
package com.dradenix.media.ui.new_download_manage.play_download.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class PlayDownTvActivity_ViewBinding implements Unbinder {
  private PlayDownTvActivity target;

  /**
   * Kept only so unbind can remove the go-detail view's click listener; the two view fields below
   * are kept for the same reason for the stop-all and start-all views.
   */
  private View view7f090314;

  private View view7f090317;

  private View view7f090316;

  public PlayDownTvActivity_ViewBinding(PlayDownTvActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PlayDownTvActivity_ViewBinding(final PlayDownTvActivity target, View source) {
    this.target = target;

    View view;
    target.playDownActivityRv = Utils.findRequiredViewAsType(source, R.id.play_down_activity_rv, "field 'playDownActivityRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.play_down_activity_go_detail, "field 'playDownActivityGoDetail' and method 'onViewClicked'");
    target.playDownActivityGoDetail = Utils.castView(view, R.id.play_down_activity_go_detail, "field 'playDownActivityGoDetail'", TextView.class);
    view7f090314 = view;
    // DebouncingOnClickListener filters out repeated clicks, so rapid taps on this view don't run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.exportLoadingProgress = Utils.findRequiredViewAsType(source, R.id.play_down_tv_export_loading_progress, "field 'exportLoadingProgress'", TextView.class);
    target.exportLoadingLayout = Utils.findRequiredViewAsType(source, R.id.play_down_tv_export_loading_layout, "field 'exportLoadingLayout'", LinearLayout.class);
    // The stop-all and start-all views have no field on the activity and are looked up only to
    // attach listeners, so onViewClicked has to tell all three views apart by their ids.
    view = Utils.findRequiredView(source, R.id.play_down_activity_stop_all, "method 'onViewClicked'");
    view7f090317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_down_activity_star_all, "method 'onViewClicked'");
    view7f090316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlayDownTvActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing listeners
    // that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playDownActivityRv = null;
    target.playDownActivityGoDetail = null;
    target.exportLoadingProgress = null;
    target.exportLoadingLayout = null;

    view7f090314.setOnClickListener(null);
    view7f090314 = null;
    view7f090317.setOnClickListener(null);
    view7f090317 = null;
    view7f090316.setOnClickListener(null);
    view7f090316 = null;
  }
}
