/*
 * Binds a NetResouceItemFragment's recycler view, loading layout, search row and recommend
 * container from the inflated layout, and forwards clicks on the search row to the fragment's
 * no-argument onViewClicked(). The search row is also kept in netResourceItemSearchView. unbind,
 * which may run once, nulls the fragment's fields and then uses that reference to remove the row's
 * listener.
 */
package com.dradenix.media.ui.net_resource.item_fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class NetResouceItemFragment_ViewBinding implements Unbinder {
  private NetResouceItemFragment target;

  /**
   * Separate handle on the search row, needed because unbind clears the fragment's field before
   * detaching the listener.
   */
  private View netResourceItemSearchView;

  public NetResouceItemFragment_ViewBinding(final NetResouceItemFragment target, View source) {
    this.target = target;

    target.netResourceItemRv = Utils.findRequiredViewAsType(source, R.id.net_resource_item_rv, "field 'netResourceItemRv'", RecyclerView.class);
    target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.net_resource_item_search, "field 'netResourceItemSearch' and method 'onViewClicked'");
    target.netResourceItemSearch = Utils.castView(view, R.id.net_resource_item_search, "field 'netResourceItemSearch'", LinearLayout.class);
    netResourceItemSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on; this binding has only one clickable view, so there
        // is no id to branch on.
        target.onViewClicked();
      }
    });
    target.net_resource_item_recommend_content_layout = Utils.findRequiredViewAsType(source, R.id.net_resource_item_recommend_content_layout, "field 'net_resource_item_recommend_content_layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NetResouceItemFragment target = this.target;
    // A repeated unbind throws here, since this.target was already set to null on the first call.
    if (null == target) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.netResourceItemRv = null;
    target.loadingLay = null;
    target.netResourceItemSearch = null;
    target.net_resource_item_recommend_content_layout = null;

    // Detaching the listener drops its captured reference to the fragment, so the search row no
    // longer keeps the fragment reachable.
    netResourceItemSearchView.setOnClickListener(null);
    netResourceItemSearchView = null;
  }
}
