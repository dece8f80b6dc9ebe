/*
 * Looks up a country row's name, code and section text views in the given item view and stores
 * them on the holder. unbind() clears those fields and drops the holder reference.
 */
package com.dradenix.media.ui.country;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class CountryListAdapter$CountryItemHolder_ViewBinding implements Unbinder {
  private CountryListAdapter.CountryItemHolder target;

  public CountryListAdapter$CountryItemHolder_ViewBinding(
      CountryListAdapter.CountryItemHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row layout or the view is not a
    // TextView.
    target.tv_country_name = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'tv_country_name'", TextView.class);
    target.tv_country_code = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'tv_country_code'", TextView.class);
    target.tv_country_section = Utils.findRequiredViewAsType(source, R.id.country_section, "field 'tv_country_section'", TextView.class);
  }

  @Override
  public void unbind() {
    CountryListAdapter.CountryItemHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_country_name = null;
    target.tv_country_code = null;
    target.tv_country_section = null;
  }
}
