/*
 * Keeps its own copy of the list given to updateDatas and draws each entry as a TextView built in
 * code, with 14dp padding and 15sp text. Selection is shown only by colour: setSelectInfo stores
 * the receiver, which is compared with equals when a row is bound. It does not refresh the list,
 * so the caller must notify the adapter before the colour changes. Taps go to OnItemClickListener
 * with the row's current position.
 */
package com.dradenix.media.ui.lebo.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenix.media.R;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cast receivers found, the selected one in the primary colour.
 */
public class BrowseAdapter extends RecyclerView.Adapter<BrowseAdapter.MyHolder> {

    private final Context context;
    private final List<LelinkServiceInfo> mDatas = new ArrayList<>();
    private LelinkServiceInfo selectInfo;
    private OnItemClickListener onItemClickListener;

    public BrowseAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectInfo(LelinkServiceInfo selectInfo) {
        this.selectInfo = selectInfo;
    }

    public List<LelinkServiceInfo> getmDatas() {
        return mDatas;
    }

    /**
     * The entries are copied into mDatas, so later changes to infos don't reach the adapter; null
     * empties the list.
     */
    public void updateDatas(List<LelinkServiceInfo> infos) {
        mDatas.clear();
        if (infos != null) {
            mDatas.addAll(infos);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // 14dp is converted to pixels for the current screen, e.g. 42 px at density 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        LelinkServiceInfo info = mDatas.get(position);
        holder.name.setText(info.getName());
        holder.name.setTextColor(info.equals(selectInfo)
                ? ContextCompat.getColor(context, R.color.colorPrimary)
                : ContextCompat.getColor(context, R.color.black));
        // getAdapterPosition is read at tap time, so it follows rows that have moved, and it can
        // be NO_POSITION while the row is being removed; info is the entry bound to this row.
        holder.name.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(holder.getAdapterPosition(), info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        final TextView name;

        MyHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, LelinkServiceInfo info);
    }
}
