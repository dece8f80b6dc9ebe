/*
 * Lists special-video rows, each with a cover, a title and a content or score line. Each row is
 * inflated from one layout, and there are no extra top or bottom items. A bound row stores its
 * bean in the view tag. Clicks on a row read that tag and pass the bean to the `AdapterListen`
 * given at construction. Clicks that `ClickTooQucik` reports as too quick are dropped.
 */
package com.dradenix.media.ui.video_special.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.ui.video_special.bean.VideoSpecialFragmentAdapterBean;
import com.dradenix.media.utils.tools.ClickTooQucik;

import java.util.List;

public class VideoSpecialAdapter extends BaseRVListAdapter<VideoSpecialFragmentAdapterBean> implements View.OnClickListener {

    private AdapterListen adapterListen;

    public VideoSpecialAdapter(List<VideoSpecialFragmentAdapterBean> datas, AdapterListen adapterListen) {
        super(datas, 24);
        // Turns off the empty view, so an empty first page shows an empty list.
        setNoEmptyView(true);
        this.adapterListen = adapterListen;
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
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_special, parent, false);
        return new MyHolder(view);
    }

    @Override
    public int getMyItemViewType(int pos) {
        return 0;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ((MyHolder) holder).setData(getDatas().get(pos));
        // The tag is rewritten on every bind, so a recycled row always reports the bean it is
        // currently showing.
        holder.itemView.setTag(getDatas().get(pos));
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click is forwarded only when it is not a fast repeat and a listener is set.
        if (!ClickTooQucik.isFastClick()) {
            if (adapterListen != null) {
                adapterListen.itemClick((VideoSpecialFragmentAdapterBean) v.getTag());
            }
        }
    }

    public interface AdapterListen{
        void itemClick(VideoSpecialFragmentAdapterBean itemBean);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_special_video_image)
        ImageView itemSpecialVideoImage;
        @BindView(R.id.item_special_video_title)
        TextView itemSpecialVideoTitle;
        @BindView(R.id.item_special_video_content)
        TextView itemSpecialVideoContent;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setData(VideoSpecialFragmentAdapterBean data) {
            itemSpecialVideoTitle.setText(data.getTitle());
            // Type 0 shows the localized score label with the score after a full-width colon. Any
            // other type shows the bean's content text.
            if (data.getType() == 0) {
                itemSpecialVideoContent.setText(itemView.getContext().getString(R.string.main_resource_sort_sorce_sort) + "：" + data.getScore());
            } else {
                itemSpecialVideoContent.setText(data.getContent());
            }
            // The placeholder is shown while the cover loads.
            Glide.with(itemSpecialVideoImage).load(data.getCover()).placeholder(R.mipmap.icon_default_image).into(itemSpecialVideoImage);
        }

    }
}
