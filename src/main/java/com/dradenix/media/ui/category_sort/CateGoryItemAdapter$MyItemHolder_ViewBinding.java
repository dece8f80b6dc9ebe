/*
 * Binds the seven view fields of a category item holder to views looked up by id in the item's
 * root view, and clears those fields again in unbind. The constructor fills every field at once
 * through Utils.findRequiredViewAsType, which checks each view's presence and type. unbind must
 * run at most once per binding, because it drops its holder reference before clearing the fields.
 */
package com.dradenix.media.ui.category_sort;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class CateGoryItemAdapter$MyItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it stays set from construction until the first unbind and is null
   * afterwards.
   */
  private CateGoryItemAdapter.MyItemHolder target;

  public CateGoryItemAdapter$MyItemHolder_ViewBinding(CateGoryItemAdapter.MyItemHolder target,
      View source) {
    this.target = target;

    target.itemNetResourceImage = Utils.findRequiredViewAsType(source, R.id.item_net_resource_image, "field 'itemNetResourceImage'", ImageView.class);
    target.itemNetResourceScore = Utils.findRequiredViewAsType(source, R.id.item_net_resource_score, "field 'itemNetResourceScore'", TextView.class);
    target.itemNetResourceTime = Utils.findRequiredViewAsType(source, R.id.item_net_resource_time, "field 'itemNetResourceTime'", TextView.class);
    target.itemNetResourceName = Utils.findRequiredViewAsType(source, R.id.item_net_resource_name, "field 'itemNetResourceName'", TextView.class);
    target.itemNetResourceImageShare = Utils.findRequiredViewAsType(source, R.id.item_net_resource_image_share, "field 'itemNetResourceImageShare'", ImageView.class);
    target.itemNetResourceImageFr = Utils.findRequiredViewAsType(source, R.id.item_net_resource_imageFr, "field 'itemNetResourceImageFr'", FrameLayout.class);
    target.itemNetvip = Utils.findRequiredViewAsType(source, R.id.item_net_resource_vip, "field 'itemNetvip'", TextView.class);
  }

  @Override
  public void unbind() {
    CateGoryItemAdapter.MyItemHolder target = this.target;
    // A second unbind finds the reference already cleared and throws instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call hits the
    // check above.
    this.target = null;

    target.itemNetResourceImage = null;
    target.itemNetResourceScore = null;
    target.itemNetResourceTime = null;
    target.itemNetResourceName = null;
    target.itemNetResourceImageShare = null;
    target.itemNetResourceImageFr = null;
    target.itemNetvip = null;
  }
}
