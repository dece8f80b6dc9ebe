/*
 * Shows a video's episode torrents as grid buttons, one of them highlighted as checked, and lets
 * the user pick episodes not yet downloaded. Binding reads each item's download flag to choose the
 * icon and whether the title is clickable. A click hands a copy of the item to the AdapterLsiten,
 * then flips the flag in the shared list and redraws that row. oldCheckPosition lets
 * setCheckPositon skip redraws when the checked row has not changed.
 */
package com.dradenix.media.ui.video_info.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.net.bean.SearchVideoInfoBean.Torrents;
import com.dradenix.media.utils.tools.ClickTooQucik;

import java.util.List;

public class VideoDetailDownloadTvAdapter extends BaseRVListAdapter<SearchVideoInfoBean.Torrents> implements View.OnClickListener {
    private AdapterLsiten adapterLsiten;

    private int module = 1;

    /**
     * -1 means no row is checked, because no position matches it in onMyBindViewHolder.
     */
    private int checkPositon = -1;
    private int oldCheckPosition = -1;

    public VideoDetailDownloadTvAdapter(List<SearchVideoInfoBean.Torrents> datas, AdapterLsiten adapterLsiten) {
        super(datas);
        setNoBottomView(true);
        this.adapterLsiten = adapterLsiten;
    }

    public VideoDetailDownloadTvAdapter(List<SearchVideoInfoBean.Torrents> datas, AdapterLsiten adapterLsiten, int module) {
        super(datas);
        setNoBottomView(true);
        this.adapterLsiten = adapterLsiten;
        this.module = module;
    }

    /**
     * Sets both fields to the same value so that a later setCheckPositon with that value skips its
     * redraw; nothing is redrawn here.
     */
    public void initCheckPositon(int checkPositon) {
        this.checkPositon = checkPositon;
        this.oldCheckPosition = checkPositon;
    }

    /**
     * Redraws every row only when the value differs from the last one, so 2 followed by 2 redraws
     * once; the old and the new checked rows both need rebinding, which the full refresh covers.
     */
    public void setCheckPositon(int checkPositon) {
        this.checkPositon = checkPositon;

        if (oldCheckPosition != checkPositon) {
            notifyDataSetChanged();
            oldCheckPosition = checkPositon;
        }
    }

    public int getCheckPositon() {
        return checkPositon;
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
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_anthology_vertical, parent, false);
        RecyclerView.ViewHolder viewHolder = new MyHolder(view);
        return viewHolder;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder tvAnthologyHolder = (MyHolder) holder;
        tvAnthologyHolder.setData(getDatas().get(position));
        // Both branches set the same background, so only the text colour marks the checked row.
        if (checkPositon == position) {
            tvAnthologyHolder.itemTvAnthologyTx.setBackgroundResource(R.drawable.bg_video_tv_item);
            tvAnthologyHolder.itemTvAnthologyTx.setTextColor(XGApplication.getColorByResId(R.color.colorPrimary));
        } else {
            tvAnthologyHolder.itemTvAnthologyTx.setBackgroundResource(R.drawable.bg_video_tv_item);
            tvAnthologyHolder.itemTvAnthologyTx.setTextColor(XGApplication.getColorByResId(R.color.white));
        }
        // Only items not yet downloaded get a listener, with the item and its position stored as
        // tags for onClick. Downloaded rows have the listener removed, because a recycled view may
        // still carry one from an earlier item.
        if (!getDatas().get(position).isDownload()) {
            tvAnthologyHolder.itemTvAnthologyTx.setTag(R.id.tag_id1, getDatas().get(position));
            tvAnthologyHolder.itemTvAnthologyTx.setTag(R.id.tag_id2, position);
            tvAnthologyHolder.itemTvAnthologyTx.setOnClickListener(this);
        } else {
            tvAnthologyHolder.itemTvAnthologyTx.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View view) {
        if (!ClickTooQucik.isFastClick(1000)) {
            if (adapterLsiten != null) {
                Torrents download = (Torrents) view.getTag(R.id.tag_id1);
                int position = (int) view.getTag(R.id.tag_id2);

                // The listener gets a new copy made before the flag is flipped, so its isDownload
                // argument is the state at click time and the later flip does not reach that copy.
                Torrents newDownload = new Torrents();
                newDownload.setDownload(download.isDownload());
                newDownload.setCheck(download.isCheck());
                newDownload.setId(download.getId());
                newDownload.setTitle(download.getTitle());
                newDownload.setUrl(download.getUrl());
                adapterLsiten.onTvAnthologyItemClick(newDownload, position, newDownload.isDownload());
                // Flipping the list item means the rebound row shows the download icon and has no
                // click listener.
                getDatas().get(position).setDownload(!getDatas().get(position).isDownload());
                notifyItemChanged(position);
            }
        }
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_tv_anthology_tx)
        TextView itemTvAnthologyTx;
        @BindView(R.id.item_tv_anthology_download_icon)
        ImageView item_tv_anthology_download_icon;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows the title, and shows the download icon only for items flagged as downloaded.
         */
        private void setData(SearchVideoInfoBean.Torrents data) {
            itemTvAnthologyTx.setText(data.getTitle());
            if (data.isDownload()) {
                item_tv_anthology_download_icon.setVisibility(View.VISIBLE);
            } else {
                item_tv_anthology_download_icon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callbacks to the host: one for a single episode click, and one for a bulk request that the
     * dialog sends with only the items not yet downloaded.
     */
    public interface AdapterLsiten {
        void onTvAnthologyItemClick(Torrents bean, int position, boolean isDownload);

        void downLoadAll(List<Torrents> downLoadList);
    }
}
