/*
 * Shows a list of NetResoutVideoInfo items as poster cards in a RecyclerView, built on
 * BaseRVListAdapter with one view type and no extra top or bottom rows. Holders are inflated from
 * item_recommend and sized from the screen width, then filled per position. The bound item is
 * stored as a tag on the item view, so the single click listener, the adapter itself, can hand it
 * to AdapterListen. isRefreshing and setRefreshing only hold a flag for callers.
 */
package com.dradenix.media.ui.net_resource.item_fragment.recommend_fragment;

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
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.NetResoutVideoInfo;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.ImageUrlUtil;

import java.util.List;

public class RecommendAdapter extends BaseRVListAdapter<NetResoutVideoInfo> implements View.OnClickListener {

    /**
     * Receives the tapped video; when null, clicks are ignored.
     */
    private AdapterListen adapterListen;
    private boolean isRefreshing;

    public RecommendAdapter(List<NetResoutVideoInfo> datas, AdapterListen adapterListen) {
        super(datas, 24);
        setVerticalScroll(true);
        this.adapterListen = adapterListen;
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
    }

    /**
     * Every row uses view type 0, so onMyCreateViewHolder ignores viewType.
     */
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

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the root
        // RecyclerView.LayoutParams, which MyItemHolder casts and reads for its default margins.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, parent, false);
        return new MyItemHolder(view);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyItemHolder itemHolder = (MyItemHolder) holder;
        itemHolder.setData(getDatas().get(position));
        // The first card gets a 30-pixel left margin and no others, and every other card gets back
        // the margins recorded when its holder was made. The else branch matters because holders
        // are recycled: a holder once used at position 0 would otherwise keep the 30-pixel margin
        // elsewhere.
        if (position == 0 ){
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams();
            layoutParams.setMargins(30, 0, 0 ,0);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams();
            layoutParams.setMargins(itemHolder.defaultMargins[0], itemHolder.defaultMargins[1],
                    itemHolder.defaultMargins[2], itemHolder.defaultMargins[3]);
        }
        // The item is stored under tag_id1 so onClick can recover it from the view alone.
        holder.itemView.setTag(R.id.tag_id1,getDatas().get(position));
        holder.itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Taps that ClickTooQucik reports as too fast are dropped before reaching the listener.
        if (ClickTooQucik.isFastClick()){
            return;
        }
        if (adapterListen != null){
            adapterListen.videoItemClickListen((NetResoutVideoInfo) v.getTag(R.id.tag_id1));
        }

    }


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
        TextView itemNetVip;

        /**
         * Left, top, right and bottom margins of the item view as inflated, used to undo the
         * first-position margin.
         */
        private final int[] defaultMargins;

        public MyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            defaultMargins = new int[]{itemParams.leftMargin, itemParams.topMargin,
                    itemParams.rightMargin, itemParams.bottomMargin};
            // The poster frame is 31% of XGConstant.Screen_Width wide and 1.4 times that high. For
            // example, a width of 1080 gives 334 wide and (int)(334 * 1.4) = 467 high. The frame's
            // parent must be a RelativeLayout for this cast.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemNetResourceImageFr.getLayoutParams();
            layoutParams.width = (int) (XGConstant.Screen_Width * 0.31);
            layoutParams.height = (int) (layoutParams.width * 1.4);
            itemNetResourceImageFr.requestLayout();
        }

        private void setData(NetResoutVideoInfo data) {
            // Both badges are hidden first and shown only when their condition holds, so a
            // recycled holder does not keep a badge from an earlier item.
            itemNetResourceImageShare.setVisibility(View.GONE);
            itemNetVip.setVisibility(View.GONE);
            itemNetResourceName.setText(data.getTitle());
            itemNetResourceScore.setText(data.getScore());
            // Without a playlist the time text is cleared for the same recycling reason.
            if (data.getPlaylist() != null){
                itemNetResourceTime.setText(data.getPlaylist().getTitle());
            }else {
                itemNetResourceTime.setText("");
            }
            if (data.getShared() == 1){
                itemNetResourceImageShare.setVisibility(View.VISIBLE);
            }
            // The VIP badge needs is_look equal to 1 and a standby time later than now. Now is
            // System.currentTimeMillis() divided by 1000, so the two are compared in seconds.
            if (data.getIs_look() == 1 && !TextUtils.isEmpty(data.getStandbytime() + "") && data.getStandbytime() > System.currentTimeMillis()/1000){
                //需要显示VIP
                itemNetVip.setVisibility(View.VISIBLE);
            }
            String imageUrl;
            //有海报就用海报，否则用path
            if (data.getImages() != null){
                imageUrl = data.getImages().getPoster();
            }else {
                imageUrl = data.getPath();
            }
            // The chosen URL passes through ImageUrlUtil.getHeadImageUrl and is decoded as a
            // 200x300 bitmap. The vertical placeholder shows while it loads, and AUTOMATIC lets
            // Glide pick what to cache on disk.
            GlideApp.with(itemNetResourceImage.getContext()).asBitmap().load(ImageUrlUtil.getHeadImageUrl(imageUrl))
                    .placeholder(R.mipmap.bg_video_plact_vertical).override(200, 300).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(itemNetResourceImage);
        }
    }

    /**
     * Implemented by whoever owns the adapter, to react when a card is tapped.
     */
    public interface AdapterListen{
        void videoItemClickListen(NetResoutVideoInfo videoInfo);
    }
}
