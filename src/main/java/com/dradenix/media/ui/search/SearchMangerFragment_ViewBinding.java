/*
 * Connects SearchMangerFragment's annotated fields to the views in a layout and routes clicks on
 * the clear-text, clear-history and search buttons to onViewClicked. The constructor looks up
 * every field by id, casting each to its declared type, and keeps the three clickable views so
 * that unbind can detach their listeners and clear every reference.
 */
package com.dradenix.media.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;
import com.dradenix.media.utils.views.flowlayout.FlowLayout;

public class SearchMangerFragment_ViewBinding implements Unbinder {
  private SearchMangerFragment target;

  private View searchEdClearView;

  private View searchHistoryClearView;

  private View searchSearchView;

  @UiThread
  public SearchMangerFragment_ViewBinding(final SearchMangerFragment target, View source) {
    this.target = target;

    View view;
    target.searchEd = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'searchEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_ed_clear, "field 'searchEdClear' and method 'onViewClicked'");
    target.searchEdClear = Utils.castView(view, R.id.search_ed_clear, "field 'searchEdClear'", ImageView.class);
    searchEdClearView = view;
    // DebouncingOnClickListener drops rapid repeat taps before onViewClicked runs its own
    // fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchCancle = Utils.findRequiredViewAsType(source, R.id.search_cancle, "field 'searchCancle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_search, "field 'searchSearch' and method 'onViewClicked'");
    target.searchSearch = Utils.castView(view, R.id.search_search, "field 'searchSearch'", TextView.class);
    searchSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_history_clear, "field 'searchHistoryClear' and method 'onViewClicked'");
    target.searchHistoryClear = Utils.castView(view, R.id.search_history_clear, "field 'searchHistoryClear'", TextView.class);
    searchHistoryClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.searchHistoryFlowLayout = Utils.findRequiredViewAsType(source, R.id.search_history_flowLayout, "field 'searchHistoryFlowLayout'", FlowLayout.class);
    target.searchTuijianLayout = Utils.findRequiredViewAsType(source, R.id.search_tuijian_layout, "field 'searchTuijianLayout'", LinearLayout.class);
    target.searchResultRv = Utils.findRequiredViewAsType(source, R.id.search_result_rv, "field 'searchResultRv'", RecyclerView.class);
    target.searchQuicklyWordRv = Utils.findRequiredViewAsType(source, R.id.search_quickly_word_rv, "field 'searchQuicklyWordRv'", RecyclerView.class);
    target.search_ed_layout = Utils.findRequiredViewAsType(source, R.id.search_ed_layout, "field 'search_ed_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMangerFragment target = this.target;
    // A second unbind on the same object throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEd = null;
    target.searchEdClear = null;
    target.searchCancle = null;
    target.searchSearch = null;
    target.searchHistoryClear = null;
    target.searchLayout = null;
    target.searchHistoryFlowLayout = null;
    target.searchTuijianLayout = null;
    target.searchResultRv = null;
    target.searchQuicklyWordRv = null;
    target.search_ed_layout = null;

    // Listeners are removed from the kept views as well, so the views no longer hold a reference
    // to the fragment after unbinding.
    searchEdClearView.setOnClickListener(null);
    searchEdClearView = null;
    searchSearchView.setOnClickListener(null);
    searchSearchView = null;
    searchHistoryClearView.setOnClickListener(null);
    searchHistoryClearView = null;
  }
}
