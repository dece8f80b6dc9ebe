/*
 * Shows a list of CountryInfo in a RecyclerView as rows of a single type, with no extra rows above
 * or below and a row layout inflated for each holder. On bind, each row gets its CountryInfo as
 * its view tag, and the adapter itself is the click handler for every row. A click reads that tag
 * back and hands the item to the listener given at construction, so no position lookup is needed
 * at click time.
 */
package com.dradenix.media.ui.country;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.ui.country.bean.CountryInfo;

import java.util.List;

class CountryListAdapter extends BaseRVListAdapter<CountryInfo> implements View.OnClickListener {

    private final CountryItemListener mlistener;

    public CountryListAdapter(List<CountryInfo> datas, CountryItemListener mlistener) {
        super(datas);
        this.mlistener = mlistener;
        setNoBottomView(true);
    }

    /**
     * Zero extra rows at top and bottom; onMyBindViewHolder uses the position directly as the data
     * index.
     */
    @Override
    public int onAddBottomItemCount() {
        return 0;
    }

    @Override
    public int onAddTopItemCount() {
        return 0;
    }

    @Override
    public int getMyItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_info_item, parent, false);
        return new CountryItemHolder(inflate);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryItemHolder holder1 = (CountryItemHolder) holder;
        holder1.setData(getDatas().get(position), position);
        // The tag is what onClick casts back to CountryInfo, so it must be set on every bind,
        // because recycled views carry the previous item.
        holder1.itemView.setTag(getDatas().get(position));
        holder1.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null listener makes row clicks do nothing.
        if (mlistener != null) {
            CountryInfo tag = (CountryInfo) v.getTag();
            mlistener.OnCountryHolderSelected(tag);
        }
    }

    static class CountryItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.country_name)
        TextView tv_country_name;
        @BindView(R.id.country_code)
        TextView tv_country_code;
        @BindView(R.id.country_section)
        TextView tv_country_section;
        private final Gson gson;

        public CountryItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            gson = new Gson();
        }

        public void setData(CountryInfo data, int position) {
            tv_country_name.setText(data.getCountryName());
            tv_country_code.setText(data.getCountryNumber());
            // Only an entry with index 0 shows its sort letter as a section header. Index starts
            // at -1 in CountryInfo, so entries never indexed show none. GONE, not INVISIBLE,
            // leaves no blank gap in other rows.
            if (data.getIndex() == 0) {
                tv_country_section.setText(data.getSortLetter());
                tv_country_section.setVisibility(View.VISIBLE);
            } else {
                tv_country_section.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the CountryInfo of the row the user tapped.
     */
    public interface CountryItemListener {
        void OnCountryHolderSelected(CountryInfo countryInfo);
    }
}
