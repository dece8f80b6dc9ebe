/*
 * Connects SearchActivty's annotated fields to views in its layout and routes clicks on the clear,
 * cancel, search and clear-history views to onViewClicked. Construction looks up every view by id
 * and fails if one is absent or of the wrong type. unbind reverses this by nulling the activity's
 * fields and detaching the four click listeners, and it may be called only once.
 */
package com.dradenix.media.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;
import com.dradenix.media.utils.views.flowlayout.FlowLayout;

public class SearchActivty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private SearchActivty target;

  /**
   * The four clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View searchEdClearView;
  private View searchCancleView;
  private View searchSearchView;
  private View searchHistoryClearView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window.
   */
  public SearchActivty_ViewBinding(SearchActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivty_ViewBinding(final SearchActivty target, View source) {
    this.target = target;

    View view;
    target.searchEd = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'searchEd'", EditText.class);
    // One lookup serves both the field and the click binding, so the description given for error
    // messages names both.
    view = Utils.findRequiredView(source, R.id.search_ed_clear, "field 'searchEdClear' and method 'onViewClicked'");
    target.searchEdClear = Utils.castView(view, R.id.search_ed_clear, "field 'searchEdClear'", ImageView.class);
    searchEdClearView = view;
    // DebouncingOnClickListener drops clicks arriving before the main thread has finished with the
    // previous one; onViewClicked adds its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cancle, "field 'searchCancle' and method 'onViewClicked'");
    target.searchCancle = Utils.castView(view, R.id.search_cancle, "field 'searchCancle'", TextView.class);
    searchCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.search_hot_word_rv = Utils.findRequiredViewAsType(source, R.id.search_hot_word_rv, "field 'search_hot_word_rv'", RecyclerView.class);
    target.search_hot_word_lay = Utils.findRequiredViewAsType(source, R.id.search_hot_word_lay, "field 'search_hot_word_lay'", LinearLayout.class);
    target.search_ed_layout = Utils.findRequiredViewAsType(source, R.id.search_ed_layout, "field 'search_ed_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivty target = this.target;
    // A second call throws instead of silently doing nothing.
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
    target.search_hot_word_rv = null;
    target.search_hot_word_lay = null;
    target.search_ed_layout = null;

    // Removing the listeners stops these views from holding references back to the activity.
    searchEdClearView.setOnClickListener(null);
    searchEdClearView = null;
    searchCancleView.setOnClickListener(null);
    searchCancleView = null;
    searchSearchView.setOnClickListener(null);
    searchSearchView = null;
    searchHistoryClearView.setOnClickListener(null);
    searchHistoryClearView = null;
  }
}
