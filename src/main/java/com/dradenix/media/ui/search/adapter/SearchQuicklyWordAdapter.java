/*
 * Shows search suggestions as a list of tappable words and sends the chosen word to a listener.
 * BaseRVListAdapter gets the word list with its bottom and empty views turned off; it calls
 * onMyCreateViewHolder to inflate the shared item_search_quickly_word row and onMyBindViewHolder
 * to set the text and tag the row with its word. The onClick registered on every row ignores
 * clicks that ClickTooQucik reports as too fast and otherwise forwards the tagged word through
 * itemQuickWordClick.
 */
package com.dradenix.media.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.utils.tools.ClickTooQucik;

import java.util.List;

public class SearchQuicklyWordAdapter extends BaseRVListAdapter<String> implements View.OnClickListener {
    private AdapterListen mAdapterListen;

    public SearchQuicklyWordAdapter(List<String> netResourceBeans, AdapterListen adapterListen) {
        super(netResourceBeans);
        setNoBottomView(true);
        setNoEmptyView(true);

        this.mAdapterListen = adapterListen;
    }

    @Override
    public int onAddTopItemCount() {
        return 0;
    }

    @Override
    public int onAddBottomItemCount() {
        return 0;
    }

    @Override
    public int getMyItemViewType(int position) {
        // There is only one view type, so every holder handed to binding is a MyHolder.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_quickly_word, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.setData(getDatas().get(position));
        // The tag carries the word itself, so onClick can pass it on without knowing the row's
        // position.
        myHolder.itemView.setTag(getDatas().get(position));
        myHolder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (!ClickTooQucik.isFastClick()) {
            // A null listener is allowed; taps are then dropped without error.
            if (mAdapterListen != null) {
                mAdapterListen.itemQuickWordClick((String) view.getTag());
            }
        }
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_search_quickly_word)
        TextView itemSearchQuicklyWord;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only the text changes per word; the click listener is attached to itemView by the
         * adapter.
         */
        private void setData(String word) {
            itemSearchQuicklyWord.setText(word);
        }
    }

    /**
     * Callback that receives the suggestion word the user tapped.
     */
    public interface AdapterListen{
        void itemQuickWordClick(String word);
    }
}
