/*
 * ButterKnife view binding for a suggestion row: the constructor looks up the row's required text
 * view and assigns it to the holder, and unbind sets it back to null. Unbind clears its target on
 * the first call, so any later call throws.
 */
package com.dradenix.media.ui.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class SearchQuicklyWordAdapter$MyHolder_ViewBinding implements Unbinder {
  private SearchQuicklyWordAdapter.MyHolder target;

  public SearchQuicklyWordAdapter$MyHolder_ViewBinding(SearchQuicklyWordAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.itemSearchQuicklyWord = Utils.findRequiredViewAsType(source, R.id.item_search_quickly_word, "field 'itemSearchQuicklyWord'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchQuicklyWordAdapter.MyHolder target = this.target;
    // A missing target means the binding was already released, so a second unbind throws instead
    // of passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSearchQuicklyWord = null;
  }
}
