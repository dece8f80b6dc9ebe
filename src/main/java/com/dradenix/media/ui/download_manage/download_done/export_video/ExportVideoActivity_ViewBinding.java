/*
 * Looks up the activity's list, progress text and loading layout by view id and assigns them to
 * its fields, failing with a message that names the field if a view is missing; unbind sets those
 * fields back to null.
 */
package com.dradenix.media.ui.download_manage.download_done.export_video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class ExportVideoActivity_ViewBinding implements Unbinder {
  private ExportVideoActivity target;

  @UiThread
  public ExportVideoActivity_ViewBinding(ExportVideoActivity target) {
    // Without an explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportVideoActivity_ViewBinding(ExportVideoActivity target, View source) {
    this.target = target;

    target.exportRv = Utils.findRequiredViewAsType(source, R.id.export_rv, "field 'exportRv'", RecyclerView.class);
    target.exportLoadingProgress = Utils.findRequiredViewAsType(source, R.id.export_loading_progress, "field 'exportLoadingProgress'", TextView.class);
    target.exportLoadingLayout = Utils.findRequiredViewAsType(source, R.id.export_loading_layout, "field 'exportLoadingLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExportVideoActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exportRv = null;
    target.exportLoadingProgress = null;
    target.exportLoadingLayout = null;
  }
}
