/*
 * Shows category video items in a RecyclerView, one card per bean from the base adapter's list.
 * Each card inflates category_item_more, and its holder sizes the poster frame from the screen
 * width. setData fills the title, score, episode label, share badge and vip badge, and loads the
 * poster with Glide. On bind, the adapter stores each row's bean as a view tag and registers
 * itself as the click listener. onClick reads the tag back and passes the bean to AdapterListen,
 * unless the click came too soon after the previous one.
 */
package com.dradenix.media.ui.category_sort;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dradenix.media.R;
import com.dradenix.media.application.GlideApp;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.CateGoryItemBean;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.ImageUrlUtil;

import java.util.List;

public class CateGoryItemAdapter extends BaseRVListAdapter<CateGoryItemBean> implements View.OnClickListener {
    /**
     * Receives tapped items; it may be null, in which case clicks are ignored.
     */
    private AdapterListen adapterListen;

    public CateGoryItemAdapter(List<CateGoryItemBean> datas, AdapterListen adapterListen) {
        super(datas);
        this.adapterListen = adapterListen;
        // The base adapter is given the text to show when the list has no items.
        setEmptyMsg(XGApplication.getStringByResId(R.string.list_empty));
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item_more, parent, false);
        return new MyItemHolder(view);
    }

    @Override
    public int getMyItemViewType(int position) {
        // Every row uses the same layout, so there is a single view type.
        return 0;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyItemHolder holder1 = (MyItemHolder) holder;
        holder1.setData(getDatas().get(position));
        // The bean is stored on the row under tag_id1 so the single shared onClick can tell which
        // item was tapped.
        holder1.itemView.setTag(R.id.tag_id1, getDatas().get(position));
        holder1.itemView.setOnClickListener(this);
    }

    @Override
    public int onAddTopItemCount() {
        // No extra top rows are added, and position is used directly as the index into getDatas.
        return 0;
    }

    @Override
    public int onAddBottomItemCount() {
        return 0;
    }


    /**
     * Holds the views of one card; its constructor binds them and resizes the poster frame once
     * per created holder.
     */
    static class MyItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_net_resource_image)
        ImageView itemNetResourceImage;
        @BindView(R.id.item_net_resource_score)
        TextView itemNetResourceScore;
        @BindView(R.id.item_net_resource_time)
        TextView itemNetResourceTime;
        @BindView(R.id.item_net_resource_name)
        TextView itemNetResourceName;
        @BindView(R.id.item_net_resource_image_share)
        ImageView itemNetResourceImageShare;
        @BindView(R.id.item_net_resource_imageFr)
        FrameLayout itemNetResourceImageFr;
        @BindView(R.id.item_net_resource_vip)
        TextView itemNetvip;
        public MyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cast requires the poster frame's parent in category_item_more to be a
            // RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemNetResourceImageFr.getLayoutParams();
            // The width is a third of the screen and the height is 1.4 times that: for a
            // Screen_Width of 1080, the frame is 356 wide (1080*0.33 = 356.4) and 498 high
            // (356*1.4 = 498.4).
            int widths = (int) (XGConstant.Screen_Width * 0.33);
            layoutParams.width = widths;
            layoutParams.height = (int) (widths * 1.4);
            itemNetResourceImageFr.requestLayout();
        }

        /**
         * Holders are recycled, so both badges are hidden first and are turned back on only when
         * the current bean calls for them.
         */
        private void setData(CateGoryItemBean itemBean) {
            //解决多次重用
            itemNetResourceImageShare.setVisibility(View.GONE);
            itemNetvip.setVisibility(View.GONE);
            itemNetResourceName.setText(itemBean.getTitle());
            itemNetResourceScore.setText(itemBean.getScore());
            // Ad items get an empty episode label and no badges, only the poster.
            if (itemBean.isAd()) {
                itemNetResourceTime.setText("");
                GlideApp.with(itemNetResourceImage.getContext()).asBitmap()
                        .load(ImageUrlUtil.getHeadImageUrl(itemBean.getPath()))
                        .placeholder(R.mipmap.bg_video_plact_vertical).override(200
                        , 300)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(itemNetResourceImage);
            } else {
                // The episode label is shown only when the playlist and its title are present.
                // Finished shows show the length plus "集（全）", so 40 gives "40集（全）"; other shows
                // display the playlist title.
                if (itemBean.getPlaylist() != null && itemBean.getPlaylist().getTitle() != null) {
                    if (itemBean.getFinished() == 1) {
                        itemNetResourceTime.setText(itemBean.getPlaylist_length() + "集（全）");
                    } else
                        itemNetResourceTime.setText(itemBean.getPlaylist().getTitle());
                    itemNetResourceTime.setVisibility(View.VISIBLE);
                } else {
                    itemNetResourceTime.setVisibility(View.GONE);
                }
                // The share badge appears only when shared equals 1.
                if (itemBean.getShared() == 1) {
                    itemNetResourceImageShare.setVisibility(View.VISIBLE);
                }
                // The vip badge needs is_look equal to 1 and a standbytime later than now, with
                // the current time converted from milliseconds to seconds before comparing.
                if (itemBean.getIs_look() == 1 && !TextUtils.isEmpty("" + itemBean.getStandbytime()) && itemBean.getStandbytime() > System.currentTimeMillis() / 1000) {
                    itemNetvip.setVisibility(View.VISIBLE);
                }
                // The poster is decoded as a 200x300 bitmap, and the vertical placeholder is shown
                // until it loads.
                GlideApp.with(itemNetResourceImage.getContext()).asBitmap()
                        .load(ImageUrlUtil.getHeadImageUrl(itemBean.getPath()))
                        .placeholder(R.mipmap.bg_video_plact_vertical).override(200
                        , 300)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(itemNetResourceImage);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickTooQucik reports as too fast are dropped, and no listener means no
        // action.
        if (!ClickTooQucik.isFastClick()) {
            if (adapterListen != null) {
                CateGoryItemBean itemBean = (CateGoryItemBean) v.getTag(R.id.tag_id1);
                adapterListen.videoItemClickListen(itemBean);
            }
        }
    }

    /**
     * Callback through which the hosting screen learns which category item was tapped.
     */
    public interface AdapterListen {
        void videoItemClickListen(CateGoryItemBean itemBean);
    }
}
