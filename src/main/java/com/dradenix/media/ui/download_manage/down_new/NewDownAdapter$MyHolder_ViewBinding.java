/*
 * Connects the view fields of NewDownAdapter.MyHolder to the views inside one row, and later
 * clears them. The constructor looks up each of the nine views by id under the given source view,
 * casts it to the field's widget type and assigns it to the holder. unbind nulls the same fields
 * and drops its own reference to the holder, so each binding can be cleared only once.
 */
package com.dradenix.media.ui.download_manage.down_new;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class NewDownAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. It is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private NewDownAdapter.MyHolder target;

  /**
   * findRequiredViewAsType fails with a message naming the field if an id is missing under source
   * or has the wrong widget type. Every id below must therefore exist in the row layout with the
   * matching class.
   */
  public NewDownAdapter$MyHolder_ViewBinding(NewDownAdapter.MyHolder target, View source) {
    this.target = target;

    target.itemOfflineCheckNew = Utils.findRequiredViewAsType(source, R.id.item_offline_check_new, "field 'itemOfflineCheckNew'", CheckBox.class);
    target.itemOfflineImageNew = Utils.findRequiredViewAsType(source, R.id.item_offline_image_new, "field 'itemOfflineImageNew'", ImageView.class);
    target.itemOfflineImageLayoutNew = Utils.findRequiredViewAsType(source, R.id.item_offline_image_layout_new, "field 'itemOfflineImageLayoutNew'", CardView.class);
    target.itemOfflineNameNew = Utils.findRequiredViewAsType(source, R.id.item_offline_name_new, "field 'itemOfflineNameNew'", TextView.class);
    target.itemOfflineProgressNew = Utils.findRequiredViewAsType(source, R.id.item_offline_progress_new, "field 'itemOfflineProgressNew'", ProgressBar.class);
    target.itemOfflineSpeedNew = Utils.findRequiredViewAsType(source, R.id.item_offline_speed_new, "field 'itemOfflineSpeedNew'", TextView.class);
    target.itemOfflineFreeNew = Utils.findRequiredViewAsType(source, R.id.item_offline_free_new, "field 'itemOfflineFreeNew'", TextView.class);
    target.itemOfflineLayoutNew = Utils.findRequiredViewAsType(source, R.id.item_offline_layout_new, "field 'itemOfflineLayoutNew'", LinearLayout.class);
    target.itemOfflineDeleteNew = Utils.findRequiredViewAsType(source, R.id.item_offline_delete_new, "field 'itemOfflineDeleteNew'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewDownAdapter.MyHolder target = this.target;
    // A second call finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOfflineCheckNew = null;
    target.itemOfflineImageNew = null;
    target.itemOfflineImageLayoutNew = null;
    target.itemOfflineNameNew = null;
    target.itemOfflineProgressNew = null;
    target.itemOfflineSpeedNew = null;
    target.itemOfflineFreeNew = null;
    target.itemOfflineLayoutNew = null;
    target.itemOfflineDeleteNew = null;
  }
}
