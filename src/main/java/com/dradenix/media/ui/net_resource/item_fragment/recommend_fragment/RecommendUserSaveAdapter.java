/*
 * Horizontal RecyclerView adapter for the user's saved or recommended videos. Each row shows a
 * sized cover, title, score, episode status, share icon and VIP label. Clicks reach AdapterListen
 * through one shared listener that reads the row's video from a view tag. The isRefreshing flag is
 * only stored and returned here, for callers to set and read.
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

public class RecommendUserSaveAdapter extends BaseRVListAdapter<NetResoutVideoInfo> implements View.OnClickListener {

    private AdapterListen adapterListen;
    private boolean isRefreshing;

    public boolean isRefreshing() {
        return isRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
    }

    public RecommendUserSaveAdapter(List<NetResoutVideoInfo> datas, AdapterListen adapterListen) {
        // Passes the list and the value 24 to BaseRVListAdapter, which decides what that value
        // controls.
        super(datas, 24);
        setVerticalScroll(true);
        this.adapterListen = adapterListen;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, parent, false);
        return new MyItemHolder(view);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyItemHolder myItemHolder = (MyItemHolder) holder;
        myItemHolder.setData(getDatas().get(position));

        // Only the first row gets a 30 px left margin. Other rows reset their margins to zero
        // because recycled views may still carry the first row's margin.
        if (position == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) myItemHolder.itemView.getLayoutParams();
            layoutParams.setMargins(30, 0, 0, 0);
        } else {
            ((RecyclerView.LayoutParams) myItemHolder.itemView.getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        // The bound video is stored on the row view, so the one onClick method can find which item
        // was tapped.
        myItemHolder.itemView.setTag(R.id.tag_id1, getDatas().get(position));
        myItemHolder.itemView.setOnClickListener(this);
    }

    /**
     * There is a single row type, and no extra top or bottom items are added.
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
    public void onClick(View view) {
        // Taps rejected by ClickTooQucik and taps made while no listener is set are dropped.
        if (!ClickTooQucik.isFastClick() && adapterListen != null) {
            adapterListen.videoItemClickListen((NetResoutVideoInfo) view.getTag(R.id.tag_id1));
        }
    }

    public interface AdapterListen {

        void videoItemClickListen(NetResoutVideoInfo videoInfo);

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

        public MyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cover frame is sized from the screen width. With a width of 1080, it is
            // (int)(1080*0.31)=334 wide and (int)(334*1.4)=467 tall. The cast needs the frame's
            // parent in item_recommend to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemNetResourceImageFr.getLayoutParams();
            layoutParams.width = (int) (XGConstant.Screen_Width * 0.31);
            layoutParams.height = (int) (layoutParams.width * 1.4);
            itemNetResourceImageFr.requestLayout();
        }

        private void setData(NetResoutVideoInfo data) {
            // Share and VIP views are hidden first because holders are reused, so a previous row's
            // visibility would otherwise remain.
            itemNetResourceImageShare.setVisibility(View.GONE);
            itemNetVip.setVisibility(View.GONE);
            itemNetResourceName.setText(data.getTitle());
            itemNetResourceScore.setText(data.getScore());
            itemNetResourceTime.setText("");
            // Episode text is set only when Chinese torrents exist. A finished series shows its
            // episode count, for example 12 entries give "12集（全）". An unfinished one shows the
            // last torrent's title, and with no torrents the text stays empty.
            if (data.getTorrents() != null && data.getTorrents().getZh() != null && data.getTorrents().getZh().size() > 0) {
                if (data.getFinished() == 1){
                    itemNetResourceTime.setText(data.getTorrents().getZh().size() + "集（全）");
                }else {
                    itemNetResourceTime.setText(data.getTorrents().getZh().get(data.getTorrents().getZh().size() - 1).getTitle());
                }
            }
            if (data.getShared() == 1) {
                itemNetResourceImageShare.setVisibility(View.VISIBLE);
            }
            // The VIP label appears when is_look is 1 and standbytime, compared in seconds, is
            // later than the current time.
            if (data.getIs_look() == 1 && !TextUtils.isEmpty(data.getStandbytime() + "") && data.getStandbytime() > (System.currentTimeMillis() / 1000)) {
                itemNetVip.setVisibility(View.VISIBLE);
            }
            // The cover URL comes from images.poster, which getTagFilmsList in the presenter fills
            // from the item's path. The bitmap is decoded at 200x300 with a placeholder shown
            // while it loads.
            GlideApp.with(itemNetResourceImage.getContext()).asBitmap()
                    .load(ImageUrlUtil.getHeadImageUrl(data.getImages().getPoster()))
                    .placeholder(R.mipmap.bg_video_plact_vertical)
                    .override(200, 300)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(itemNetResourceImage);
        }

    }
}
