/*
 * Fills the six view fields of one grid cell holder from the inflated cell view, looking each up
 * by id and casting it to the expected widget type. unbind releases the holder and sets every
 * field back to null. The cell layout must contain all six ids with matching types, because every
 * lookup is required.
 */
package com.dradenix.media.ui.net_resource.item_fragment.recommend_fragment.recommend_more;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class RecommendMoreAdapter$MyItemHolder_ViewBinding implements Unbinder {
  private RecommendMoreAdapter.MyItemHolder target;

  public RecommendMoreAdapter$MyItemHolder_ViewBinding(RecommendMoreAdapter.MyItemHolder target,
      View source) {
    this.target = target;

    // Each lookup is required; a missing id or a view of another type fails at bind time and does
    // not leave a null field.
    target.itemNetResourceImage = Utils.findRequiredViewAsType(source, R.id.item_net_resource_image, "field 'itemNetResourceImage'", ImageView.class);
    target.itemNetResourceScore = Utils.findRequiredViewAsType(source, R.id.item_net_resource_score, "field 'itemNetResourceScore'", TextView.class);
    target.itemNetResourceTime = Utils.findRequiredViewAsType(source, R.id.item_net_resource_time, "field 'itemNetResourceTime'", TextView.class);
    target.itemNetResourceName = Utils.findRequiredViewAsType(source, R.id.item_net_resource_name, "field 'itemNetResourceName'", TextView.class);
    target.itemNetResourceImageShare = Utils.findRequiredViewAsType(source, R.id.item_net_resource_image_share, "field 'itemNetResourceImageShare'", ImageView.class);
    target.itemNetResourceImageFr = Utils.findRequiredViewAsType(source, R.id.item_net_resource_imageFr, "field 'itemNetResourceImageFr'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RecommendMoreAdapter.MyItemHolder target = this.target;
    // Calling unbind twice throws, since the first call nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNetResourceImage = null;
    target.itemNetResourceScore = null;
    target.itemNetResourceTime = null;
    target.itemNetResourceName = null;
    target.itemNetResourceImageShare = null;
    target.itemNetResourceImageFr = null;
  }
}
