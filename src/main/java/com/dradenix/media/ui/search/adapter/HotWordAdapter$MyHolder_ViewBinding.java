/*
 * ButterKnife view binding for a hot-word row: the constructor finds the row's required text view
 * in the inflated item view and stores it on the holder, and unbind clears that field again.
 * Unbind works once per binding; a second call throws.
 */
package com.dradenix.media.ui.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class HotWordAdapter$MyHolder_ViewBinding implements Unbinder {
  private HotWordAdapter.MyHolder target;

  public HotWordAdapter$MyHolder_ViewBinding(HotWordAdapter.MyHolder target, View source) {
    this.target = target;

    target.itemSearchQuicklyWord = Utils.findRequiredViewAsType(source, R.id.item_search_quickly_word, "field 'itemSearchQuicklyWord'", TextView.class);
  }

  @Override
  public void unbind() {
    HotWordAdapter.MyHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSearchQuicklyWord = null;
  }
}
