/*
 * ButterKnife view binding for a search result row: the constructor finds seven required child
 * views by id and assigns them to the holder's fields with their declared types, and unbind nulls
 * the same fields. A missing id or wrong view type makes findRequiredViewAsType throw while the
 * holder is being built. Unbind may run only once, since the target is cleared on the first call.
 */
package com.dradenix.media.ui.search.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class SearchAdapter$MyItemHolder_ViewBinding implements Unbinder {
  private SearchAdapter.MyItemHolder target;

  public SearchAdapter$MyItemHolder_ViewBinding(SearchAdapter.MyItemHolder target, View source) {
    this.target = target;

    // Each lookup names its field in the message so that a failure says which view was missing.
    target.itemNetResourceImage = Utils.findRequiredViewAsType(source, R.id.item_net_resource_image, "field 'itemNetResourceImage'", ImageView.class);
    target.itemNetResourceImageShare = Utils.findRequiredViewAsType(source, R.id.item_net_resource_image_share, "field 'itemNetResourceImageShare'", ImageView.class);
    target.itemNetResourceImageFr = Utils.findRequiredViewAsType(source, R.id.item_net_resource_imageFr, "field 'itemNetResourceImageFr'", FrameLayout.class);
    target.itemNetResourceVip = Utils.findRequiredViewAsType(source, R.id.item_net_resource_vip, "field 'itemNetResourceVip'", TextView.class);
    target.itemNetResourceScore = Utils.findRequiredViewAsType(source, R.id.item_net_resource_score, "field 'itemNetResourceScore'", TextView.class);
    target.itemNetResourceName = Utils.findRequiredViewAsType(source, R.id.item_net_resource_name, "field 'itemNetResourceName'", TextView.class);
    target.itemNetResourceTime = Utils.findRequiredViewAsType(source, R.id.item_net_resource_time, "field 'itemNetResourceTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAdapter.MyItemHolder target = this.target;
    // A cleared target means the bindings were already released; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields set in the constructor are nulled, so the holder keeps no views after
    // unbind.
    target.itemNetResourceImage = null;
    target.itemNetResourceImageShare = null;
    target.itemNetResourceImageFr = null;
    target.itemNetResourceVip = null;
    target.itemNetResourceScore = null;
    target.itemNetResourceName = null;
    target.itemNetResourceTime = null;
  }
}
