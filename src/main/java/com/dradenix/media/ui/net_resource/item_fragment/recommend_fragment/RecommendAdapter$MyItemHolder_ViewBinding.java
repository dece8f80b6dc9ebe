/*
 * Wires each view field of RecommendAdapter.MyItemHolder to its child view in the item layout, and
 * clears those fields again on unbind. The constructor looks up every field by resource id from
 * the source view and checks its type, and unbind may be called only once.
 */
package com.dradenix.media.ui.net_resource.item_fragment.recommend_fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class RecommendAdapter$MyItemHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.MyItemHolder target;

  /**
   * Each lookup throws, naming the field, if the id is missing from source or the view has another
   * type, so a layout change that drops or retypes one of these views breaks holder creation.
   */
  public RecommendAdapter$MyItemHolder_ViewBinding(RecommendAdapter.MyItemHolder target,
      View source) {
    this.target = target;

    target.itemNetResourceImage = Utils.findRequiredViewAsType(source, R.id.item_net_resource_image, "field 'itemNetResourceImage'", ImageView.class);
    target.itemNetResourceScore = Utils.findRequiredViewAsType(source, R.id.item_net_resource_score, "field 'itemNetResourceScore'", TextView.class);
    target.itemNetResourceTime = Utils.findRequiredViewAsType(source, R.id.item_net_resource_time, "field 'itemNetResourceTime'", TextView.class);
    target.itemNetResourceName = Utils.findRequiredViewAsType(source, R.id.item_net_resource_name, "field 'itemNetResourceName'", TextView.class);
    target.itemNetResourceImageShare = Utils.findRequiredViewAsType(source, R.id.item_net_resource_image_share, "field 'itemNetResourceImageShare'", ImageView.class);
    target.itemNetResourceImageFr = Utils.findRequiredViewAsType(source, R.id.item_net_resource_imageFr, "field 'itemNetResourceImageFr'", FrameLayout.class);
    target.itemNetVip = Utils.findRequiredViewAsType(source, R.id.item_net_resource_vip, "field 'itemNetVip'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendAdapter.MyItemHolder target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind throws here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNetResourceImage = null;
    target.itemNetResourceScore = null;
    target.itemNetResourceTime = null;
    target.itemNetResourceName = null;
    target.itemNetResourceImageShare = null;
    target.itemNetResourceImageFr = null;
    target.itemNetVip = null;
  }
}
