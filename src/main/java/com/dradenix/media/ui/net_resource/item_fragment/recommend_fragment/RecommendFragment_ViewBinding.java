/*
 * Binds the recommend fragment's scroll container, content layout, banner, loading layout,
 * swipe-refresh layout and empty-tip text to the fragment's fields, looking each up by resource id
 * in the inflated view. The constructor needs the fragment's layout to be inflated already.
 * unbind() clears the same fields and may succeed only once per binding.
 */
package com.dradenix.media.ui.net_resource.item_fragment.recommend_fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stx.xhb.androidx.XBanner;
import com.dradenix.media.R;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    /**
     * Each lookup throws if the id is missing from source or the view is not of the requested
     * class, and the quoted field name is used in that error message.
     */
    public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
        this.target = target;

        target.recommendFragmentNs = Utils.findRequiredViewAsType(source, R.id.recommend_fragment_ns, "field 'recommendFragmentNs'", NestedScrollView.class);
        target.recommendFragmentLayout = Utils.findRequiredViewAsType(source, R.id.recommend_fragment_layout, "field 'recommendFragmentLayout'", LinearLayout.class);
        target.netResourceItemAdBanner = Utils.findRequiredViewAsType(source, R.id.net_resource_item_ad_banner, "field 'netResourceItemAdBanner'", XBanner.class);
        target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
        target.recommendFragmentRefresh = Utils.findRequiredViewAsType(source, R.id.recommend_fragment_refresh, "field 'recommendFragmentRefresh'", SwipeRefreshLayout.class);
        target.recommendFragmentEmptyTip = Utils.findRequiredViewAsType(source, R.id.recommend_fragment_empty_tip, "field 'recommendFragmentEmptyTip'", TextView.class);
    }

    @Override
    public void unbind() {
        RecommendFragment target = this.target;
        // A second unbind() fails here because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping this reference first means the binding no longer holds the fragment, and any
        // later unbind() call takes the exception path above.
        this.target = null;

        target.recommendFragmentNs = null;
        target.recommendFragmentLayout = null;
        target.netResourceItemAdBanner = null;
        target.loadingLay = null;
        target.recommendFragmentRefresh = null;
        target.recommendFragmentEmptyTip = null;
    }
}
