/*
 * Finds the picker screen's list, side bar, letter popup, split line, title and search field in
 * the layout and assigns them to the activity's fields. unbind() nulls each of them and drops the
 * activity reference. The one-argument constructor uses the window's decor view as the root, so
 * the activity's content view must already be set when binding happens; otherwise the required
 * lookups fail.
 */
package com.dradenix.media.ui.country;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;
import com.dradenix.media.utils.views.SideBar;

public class CountrySelectActivity_ViewBinding implements Unbinder {
  private CountrySelectActivity target;

  public CountrySelectActivity_ViewBinding(CountrySelectActivity target) {
    // Delegates to the two-argument constructor with the decor view as the search root for every
    // id.
    this(target, target.getWindow().getDecorView());
  }

  public CountrySelectActivity_ViewBinding(CountrySelectActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent, or if the view found is not of the class
    // given.
    target.countryList = Utils.findRequiredViewAsType(source, R.id.country_list, "field 'countryList'", RecyclerView.class);
    target.sort_letter_sidebar = Utils.findRequiredViewAsType(source, R.id.sort_letter_sidebar, "field 'sort_letter_sidebar'", SideBar.class);
    target.tv_sort_letter_text = Utils.findRequiredViewAsType(source, R.id.tvdialog, "field 'tv_sort_letter_text'", TextView.class);
    target.dialog_sort_display_view = Utils.findRequiredViewAsType(source, R.id.dialog_sort_display_view, "field 'dialog_sort_display_view'", CardView.class);
    // The split line is fetched as a plain View, so only its presence is checked, not its type.
    target.toolbar_split_line = Utils.findRequiredView(source, R.id.toolbar_split_line, "field 'toolbar_split_line'");
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tv_title_name'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  public void unbind() {
    CountrySelectActivity target = this.target;
    // Binding can be cleared once; a repeated unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryList = null;
    target.sort_letter_sidebar = null;
    target.tv_sort_letter_text = null;
    target.dialog_sort_display_view = null;
    target.toolbar_split_line = null;
    target.tv_title_name = null;
    target.et_search = null;
  }
}
