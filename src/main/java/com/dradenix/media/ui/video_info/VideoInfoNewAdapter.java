/*
 * Lists torrent entries as title rows in a RecyclerView and highlights at most one checked entry.
 * A click reads the row position stored in a tag and skips rapid repeat clicks and rows that are
 * already checked. Otherwise it passes the entry, its position and the last recorded checked
 * position to the listener. The highlight then moves through changeItemColor, which also records
 * the new position, or notifyItemColor, which takes the previous position from its caller.
 */
package com.dradenix.media.ui.video_info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.utils.tools.ClickTooQucik;

import java.util.List;

public class VideoInfoNewAdapter extends BaseRVListAdapter<SearchVideoInfoBean.Torrents> implements View.OnClickListener {

    private AdapterNewListen mAdapterListen;
    /**
     * A value of -1 means no row is checked yet, and only changeItemColor changes this field.
     */
    private int oldCheckPosition = -1;

    public VideoInfoNewAdapter(List<SearchVideoInfoBean.Torrents> datas, AdapterNewListen adapterListen) {
        super(datas);
        setNoBottomView(true);
        this.mAdapterListen = adapterListen;
    }

    public int getOldCheckPosition() {
        return oldCheckPosition;
    }

    @Override
    public int getMyItemViewType(int position) {
        return 0;
    }

    @Override
    public int onAddTopItemCount() {
        return 0;
    }

    @Override
    public int onAddBottomItemCount() {
        return 0;
    }

    /**
     * Example: with oldCheckPosition 2 and checkPosition 5, row 2 is unchecked and redrawn, row 5
     * is checked and redrawn, and 5 is recorded. If the two positions are equal, that row is only
     * redrawn.
     */
    public void changeItemColor(int checkPosition){
        if(oldCheckPosition >-1 && oldCheckPosition != checkPosition){
            getDatas().get(oldCheckPosition).setCheck(false);
            notifyItemChanged(oldCheckPosition);
        }
        getDatas().get(checkPosition).setCheck(true);
        notifyItemChanged(checkPosition);
        oldCheckPosition = checkPosition;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_info_new, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.setData(getDatas().get(position));
        // tag_id1 holds the entry and tag_id2 holds its position, which is captured at bind time,
        // and onClick reads both back.
        holder.itemView.setTag(R.id.tag_id1, getDatas().get(position));
        holder.itemView.setTag(R.id.tag_id2, position);
        holder.itemView.setTag(getDatas().get(position));
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This cast unboxes the Integer stored under tag_id2 during binding.
        int position = (int) v.getTag(R.id.tag_id2);
        if (ClickTooQucik.isFastClick()) {
            return;
        }
        if(mAdapterListen != null){
            // Clicking the row that is already checked does nothing.
            if(!getDatas().get(position).isCheck()){
                mAdapterListen.itemClick((SearchVideoInfoBean.Torrents) v.getTag(R.id.tag_id1),position,oldCheckPosition);
            }
        }
    }

    /**
     * The previous position comes from the caller, and the oldCheckPosition field is left
     * unchanged, so later clicks still report the value last set by changeItemColor.
     */
    public void notifyItemColor(int selectPosition,int oldCheckPosition){
        if(oldCheckPosition>-1){
            getDatas().get(oldCheckPosition).setCheck(false);
            notifyItemChanged(oldCheckPosition);
        }
        getDatas().get(selectPosition).setCheck(true);
        notifyItemChanged(selectPosition);
    }

    public interface AdapterNewListen{
        void itemClick(SearchVideoInfoBean.Torrents resource, int selectPosition, int oldCheckPosition);
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_video_info)
        TextView itemVideoInfo;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Checked entries use the selection text color and all others use gray, so every bind
         * resets the color on recycled views.
         */
        private void setData(SearchVideoInfoBean.Torrents data) {
            if (data.isCheck()) {
                itemVideoInfo.setTextColor(XGApplication.getColorByResId(R.color.video_resource_text_select_bg));
            } else {
                itemVideoInfo.setTextColor(XGApplication.getColorByResId(R.color.gray_F0));
            }
            itemVideoInfo.setText(data.getTitle());
        }
    }
}
