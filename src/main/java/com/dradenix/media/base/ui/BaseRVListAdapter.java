/*
 * Lays out one of two shapes from its list. One shape is a single empty row, used when the list is
 * empty and empty rows are allowed. The other is the subclass's top extras, data rows and bottom
 * extras, followed by one footer row. noMoreData picks the footer text. The constructor, setDatas
 * and setPageSize recompute it from the whole list, while addDatas uses only the added batch.
 * Every list change calls notifyDataSetChanged, so rows are rebound all at once rather than
 * animated.
 */
package com.dradenix.media.base.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradenix.media.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a mutable list of T. Subclasses create and bind the data rows (the
 * position they get is the data index); this class adds an empty row when there is no data and a
 * bottom row ("loading"/"no more") after the data. addDatas() marks the end of paging when fewer
 * than pageSize items arrive.
 */
public abstract class BaseRVListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative ids reserved for the two built-in rows. getMyItemViewType must return other values,
     * or its rows would be built and bound as these.
     */
    private static final int TYPE_EMPTY = -1001;
    private static final int TYPE_BOTTOM = -1002;

    public interface BaseRVListAdapterEmptyClickListen {
        void emptyClickListen();
    }

    private List<T> datas;
    /**
     * Batch size that counts as a full page; a load shorter than this means the end has been
     * reached.
     */
    private int pageSize = 10;
    private boolean noMoreData;
    private boolean noBottomView;
    private boolean noEmptyView;
    private boolean verticalScroll;
    private String emptyMsg;
    private int emptyResImage;
    private BaseRVListAdapterEmptyClickListen emptyClickListen;

    public BaseRVListAdapter(List<T> datas) {
        this(datas, 10);
    }

    public BaseRVListAdapter(List<T> datas, int pageSize) {
        // A null list is replaced with an empty ArrayList. A given list is kept by reference, so
        // the caller's later changes to it show up in the adapter.
        this.datas = datas != null ? datas : new ArrayList<>();
        this.pageSize = pageSize;
        // E.g. 7 items with pageSize 10 start with noMoreData true; exactly 10 items start with it
        // false.
        noMoreData = this.datas.size() < pageSize;
    }

    public abstract int onAddTopItemCount();

    public abstract int onAddBottomItemCount();

    public abstract int getMyItemViewType(int position);

    public abstract RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Row count without the footer, which is also the footer's position.
     */
    private int myItemCount() {
        return onAddTopItemCount() + datas.size() + onAddBottomItemCount();
    }

    private boolean showEmpty() {
        return datas.isEmpty() && !noEmptyView;
    }

    @Override
    public int getItemCount() {
        // Empty case: exactly 1 row, whatever the extras report.
        if (showEmpty()) {
            return 1;
        }
        // E.g. 0 top extras, 3 data items and 1 bottom extra give 4 rows plus the footer at
        // position 4, 5 in all. With noEmptyView set and no data, the footer is left out as well.
        return myItemCount() + (noBottomView || datas.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) {
            return TYPE_EMPTY;
        }
        // Matches the footer position from getItemCount; when the footer is left out, no position
        // reaches this value.
        if (position == myItemCount()) {
            return TYPE_BOTTOM;
        }
        return getMyItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.base_rv_empty, parent, false)) {
            };
        }
        if (viewType == TYPE_BOTTOM) {
            TextView footer = (TextView) inflater.inflate(R.layout.base_rv_footer, parent, false);
            if (verticalScroll) {
                // Stacks the text one character per line, as the end cap of a sideways list.
                footer.setEms(1);
                footer.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return onMyCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's type rather than the position, so the built-in rows bind
        // correctly wherever they sit.
        int type = holder.getItemViewType();
        if (type == TYPE_EMPTY) {
            TextView msg = holder.itemView.findViewById(R.id.base_rv_empty_msg);
            // Set on every bind, because a recycled empty row may still carry an earlier message.
            msg.setText(emptyMsg != null ? emptyMsg : msg.getContext().getString(R.string.base_list_empty));
            ImageView image = holder.itemView.findViewById(R.id.base_rv_empty_image);
            // Visibility and the click listener are also reset on each bind; a null listener
            // clears one set before.
            image.setVisibility(emptyResImage != 0 ? View.VISIBLE : View.GONE);
            if (emptyResImage != 0) {
                image.setImageResource(emptyResImage);
            }
            holder.itemView.setOnClickListener(emptyClickListen == null ? null : v -> emptyClickListen.emptyClickListen());
        } else if (type == TYPE_BOTTOM) {
            ((TextView) holder.itemView).setText(noMoreData ? R.string.base_list_no_more : R.string.base_list_loading_more);
        } else {
            onMyBindViewHolder(holder, position);
        }
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<>();
        // Counts the whole new list against pageSize.
        noMoreData = this.datas.size() < pageSize;
        notifyDataSetChanged();
    }

    public void addDatas(List<T> more) {
        if (more == null) {
            more = new ArrayList<>();
        }
        datas.addAll(more);
        // Only this batch's size counts. With pageSize 10, adding 10 keeps paging open, while
        // adding 4 (or a null or empty batch) marks the end, whatever the total.
        noMoreData = more.size() < pageSize;
        notifyDataSetChanged();
    }

    /**
     * Single adds and deletes leave noMoreData as it is.
     */
    public void add(T item) {
        datas.add(item);
        notifyDataSetChanged();
    }

    public void add(int index, T item) {
        datas.add(index, item);
        notifyDataSetChanged();
    }

    public void deleteData(int position) {
        // Removes by index; an index outside the list throws IndexOutOfBoundsException.
        datas.remove(position);
        notifyDataSetChanged();
    }

    public void deleteData(T item) {
        datas.remove(item);
        notifyDataSetChanged();
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        // Recomputed from the current total, not from a batch. Neither this nor the setters below
        // notify the view, so their effect shows at the next bind or notify.
        noMoreData = datas.size() < pageSize;
    }

    public void setNoBottomView(boolean noBottomView) {
        this.noBottomView = noBottomView;
    }

    public void setNoEmptyView(boolean noEmptyView) {
        this.noEmptyView = noEmptyView;
    }

    public void setEmptyMsg(String emptyMsg) {
        this.emptyMsg = emptyMsg;
    }

    public void setEmptyResImage(int resId) {
        this.emptyResImage = resId;
    }

    public void setEmptyClickListen(BaseRVListAdapterEmptyClickListen emptyClickListen) {
        this.emptyClickListen = emptyClickListen;
    }

    public void setVerticalScroll(boolean verticalScroll) {
        this.verticalScroll = verticalScroll;
    }
}
