/*
 * Lists video items in a grid with a single row type and no extra top or bottom rows. Each bound
 * cell keeps its item in a view tag, and the adapter itself serves as the one click listener for
 * all cells. A click reads the item back from the tag, drops rapid repeats, and forwards the item
 * to the AdapterListen given at construction. Each holder sizes its poster frame from the screen
 * width, then fills title, score, episode label, share badge and poster.
 */
package com.dradenix.media.ui.net_resource.item_fragment.recommend_fragment.recommend_more;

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

public class RecommendMoreAdapter extends BaseRVListAdapter<NetResoutVideoInfo> implements View.OnClickListener {
    private AdapterListen adapterListen;

    public RecommendMoreAdapter(List<NetResoutVideoInfo> data, AdapterListen adapterListen) {
        super(data);
        this.adapterListen = adapterListen;
    }

    /**
     * No header rows are added before the data.
     */
    @Override
    public int onAddTopItemCount() {
        return 0;
    }

    /**
     * No extra rows are added after the data.
     */
    @Override
    public int onAddBottomItemCount() {
        return 0;
    }

    /**
     * Every data row uses the same view type 0.
     */
    @Override
    public int getMyItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_more, parent, false);
        return new MyItemHolder(v);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyItemHolder holder1 = (MyItemHolder) holder;
        holder1.setData(getDatas().get(position));
        // The item is stored on the cell so the shared onClick can tell which video was tapped.
        holder1.itemView.setTag(R.id.tag_id1, getDatas().get(position));
        holder1.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the last one are ignored.
        if (ClickTooQucik.isFastClick()) {
            return;
        }
        // Without a listener, a tap does nothing.
        if (adapterListen != null) {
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

        public MyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cast requires the poster frame's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemNetResourceImageFr.getLayoutParams();
            // Width is 32% of the screen and height is 1.4 times the width: a 1080 screen gives a
            // width of 345 (from 345.6) and a height of 483.
            layoutParams.width = (int) (XGConstant.Screen_Width * 0.32);
            layoutParams.height = (int) (layoutParams.width * 1.4);
            itemNetResourceImageFr.requestLayout();
        }

        private void setData(NetResoutVideoInfo data) {
            // The share badge is hidden first because holders are reused, then shown only when
            // shared is 1.
            itemNetResourceImageShare.setVisibility(View.GONE);
            itemNetResourceName.setText(data.getTitle());
            itemNetResourceScore.setText(data.getScore());
            // The time label is cleared, then set only when the zh list has entries.
            itemNetResourceTime.setText("");
            if (data.getTorrents() != null && data.getTorrents().getZh() != null && data.getTorrents().getZh().size() > 0) {
                // A finished item shows its entry count, for example 12 entries gives "12集（全）";
                // otherwise the label shows the title of the last entry.
                if(data.getFinished() == 1){
                    itemNetResourceTime.setText(data.getTorrents().getZh().size() + "集（全）");
                }else{
                    itemNetResourceTime.setText(data.getTorrents().getZh().get(data.getTorrents().getZh().size() - 1).getTitle());
                }
            }
            if (data.getShared() == 1) {
                itemNetResourceImageShare.setVisibility(View.VISIBLE);
            }
            //图片加载
            GlideApp.with(itemNetResourceImage.getContext()).asBitmap()
                    .load(ImageUrlUtil.getHeadImageUrl(data.getImages().getPoster()))
                    .placeholder(R.mipmap.bg_video_plact_vertical)
                    .override(200, 300)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(itemNetResourceImage);
        }
    }

    /**
     * Gets the item of the tapped cell; the activity uses it to play the video or open its detail
     * page.
     */
    public interface AdapterListen {
        void videoItemClickListen(NetResoutVideoInfo data);
    }
}
