/*
 * Connects CateGoryFragment's annotated fields and its click handler to the views inside a root
 * view, and disconnects them again. The constructor looks up each required view by id and assigns
 * it to the fragment. The category_show and search_category views also get debounced click
 * listeners that forward to onViewClicked. unbind reverses all of this and may be called only once
 * per binding.
 */
package com.dradenix.media.ui.category_sort;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradenix.media.R;
import com.dradenix.media.utils.views.CategoryView;

public class CateGoryFragment_ViewBinding implements Unbinder {
  private CateGoryFragment target;

  private View categoryShowView;

  private View searchCategoryView;

  public CateGoryFragment_ViewBinding(final CateGoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so the layout must contain every one of these ids.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_cateGory, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.netResourceItemRv = Utils.findRequiredViewAsType(source, R.id.category_recy, "field 'netResourceItemRv'", RecyclerView.class);
    target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
    target.categoryAll = Utils.findRequiredViewAsType(source, R.id.category_all, "field 'categoryAll'", LinearLayout.class);
    target.categoryNestscroll = Utils.findRequiredViewAsType(source, R.id.category_nestscroll, "field 'categoryNestscroll'", NestedScrollView.class);
    target.categoryTextshow = Utils.findRequiredViewAsType(source, R.id.category_textshow, "field 'categoryTextshow'", TextView.class);
    // category_show is both a field and a click target, so it is found once, cast for the field,
    // and kept in categoryShowView for unbind.
    view = Utils.findRequiredView(source, R.id.category_show, "field 'categoryShow' and method 'onViewClicked'");
    target.categoryShow = Utils.castView(view, R.id.category_show, "field 'categoryShow'", LinearLayout.class);
    categoryShowView = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.item_search_layout_top = Utils.findRequiredViewAsType(source, R.id.item_search_layout_top, "field 'item_search_layout_top'", LinearLayout.class);
    target.categoryId = Utils.findRequiredViewAsType(source, R.id.category_id, "field 'categoryId'", CategoryView.class);
    target.categoryArea = Utils.findRequiredViewAsType(source, R.id.category_area, "field 'categoryArea'", CategoryView.class);
    target.categoryYear = Utils.findRequiredViewAsType(source, R.id.category_year, "field 'categoryYear'", CategoryView.class);
    target.categoryType = Utils.findRequiredViewAsType(source, R.id.category_type, "field 'categoryType'", CategoryView.class);
    target.categorySort = Utils.findRequiredViewAsType(source, R.id.category_sort, "field 'categorySort'", CategoryView.class);
    // search_category has no field; it is kept only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.search_category, "method 'onViewClicked'");
    searchCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CateGoryFragment target = this.target;
    // Clearing target first makes a second unbind call fail with an exception instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.netResourceItemRv = null;
    target.loadingLay = null;
    target.categoryAll = null;
    target.categoryNestscroll = null;
    target.categoryTextshow = null;
    target.categoryShow = null;
    target.item_search_layout_top = null;
    target.categoryId = null;
    target.categoryArea = null;
    target.categoryYear = null;
    target.categoryType = null;
    target.categorySort = null;

    // Removing the listeners drops the views' references to the fragment, held through those
    // listeners.
    categoryShowView.setOnClickListener(null);
    categoryShowView = null;
    searchCategoryView.setOnClickListener(null);
    searchCategoryView = null;
  }
}
