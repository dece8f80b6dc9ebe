/*
 * Assigns a row's thumbnail, name and size views from the row view to the holder's fields, failing
 * with a message that names the field when an id is missing; unbind clears them and throws if
 * called twice.
 */
package com.dradenix.media.ui.download_manage.download_done.export_video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class ExportVideoAdapter$MyHolder_ViewBinding implements Unbinder {
  private ExportVideoAdapter.MyHolder target;

  @UiThread
  public ExportVideoAdapter$MyHolder_ViewBinding(ExportVideoAdapter.MyHolder target,
      View source) {
    // The source is the row view that the holder's constructor passes to ButterKnife.bind.
    this.target = target;

    target.itemExportVideoImage = Utils.findRequiredViewAsType(source, R.id.item_export_video_image, "field 'itemExportVideoImage'", ImageView.class);
    target.itemExportVideoName = Utils.findRequiredViewAsType(source, R.id.item_export_video_name, "field 'itemExportVideoName'", TextView.class);
    target.itemExportVideoSize = Utils.findRequiredViewAsType(source, R.id.item_export_video_size, "field 'itemExportVideoSize'", TextView.class);
  }

  @Override
  public void unbind() {
    ExportVideoAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemExportVideoImage = null;
    target.itemExportVideoName = null;
    target.itemExportVideoSize = null;
  }
}
