/*
 * Attaches the activity's grid and loading-layout fields to the views with matching ids, and
 * clears them again on unbind.
 */
package com.dradenix.media.ui.net_resource.item_fragment.recommend_fragment.recommend_more;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class RecommendMoreActivity_ViewBinding implements Unbinder {
  private RecommendMoreActivity target;

  public RecommendMoreActivity_ViewBinding(RecommendMoreActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendMoreActivity_ViewBinding(RecommendMoreActivity target, View source) {
    this.target = target;

    target.recommendMoreRv = Utils.findRequiredViewAsType(source, R.id.recommend_more_rv, "field 'recommendMoreRv'", RecyclerView.class);
    target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecommendMoreActivity target = this.target;
    // A second unbind throws, because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendMoreRv = null;
    target.loadingLay = null;
  }
}
