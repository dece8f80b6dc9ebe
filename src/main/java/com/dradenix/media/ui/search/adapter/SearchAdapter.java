/*
 * Lists search results as poster cards and reports the tapped result to a listener. The base
 * adapter drives onMyCreateViewHolder, which inflates a card whose poster frame the holder sizes
 * from the screen width, and onMyBindViewHolder, which fills title, score, episode text, share and
 * VIP badges and the image, then tags the row with its SearchVideoInfoBean under R.id.tag_id1. The
 * single onClick reads that tag back, skips clicks that ClickTooQucik flags as too fast, and hands
 * the bean to AdapterListen if one was given.
 */
package com.dradenix.media.ui.search.adapter;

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
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.ImageUrlUtil;

import java.util.List;

public class SearchAdapter extends BaseRVListAdapter<SearchVideoInfoBean> implements View.OnClickListener {
    private AdapterListen adapterListen;

    public SearchAdapter(List<SearchVideoInfoBean> netResourceBeans, AdapterListen adapterListen) {
        super(netResourceBeans, 24);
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
    public int getMyItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_net_resource_item, parent, false);
        return new MyItemHolder(view);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyItemHolder) holder).setData(getDatas().get(position));
        // The bean is stored under a keyed tag, and onClick reads the same key back; both sides
        // must use the same id.
        holder.itemView.setTag(R.id.tag_id1, getDatas().get(position));
        holder.itemView.setOnClickListener(this);
    }

    /**
     * One listener instance serves all rows; which result was tapped comes only from the view's
     * tag.
     */
    @Override
    public void onClick(View view) {
        if (!ClickTooQucik.isFastClick()) {
            if (adapterListen != null) {
                adapterListen.videoItemClickListen((SearchVideoInfoBean) view.getTag(R.id.tag_id1));
            }
        }
    }

    /**
     * 搜索列表item
     */
    static class MyItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_net_resource_image)
        ImageView itemNetResourceImage;
        @BindView(R.id.item_net_resource_image_share)
        ImageView itemNetResourceImageShare;
        @BindView(R.id.item_net_resource_imageFr)
        FrameLayout itemNetResourceImageFr;
        @BindView(R.id.item_net_resource_vip)
        TextView itemNetResourceVip;
        @BindView(R.id.item_net_resource_score)
        TextView itemNetResourceScore;
        @BindView(R.id.item_net_resource_name)
        TextView itemNetResourceName;
        @BindView(R.id.item_net_resource_time)
        TextView itemNetResourceTime;

        public MyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cast requires the frame's parent in item_net_resource_item to be a
            // RelativeLayout, otherwise it throws ClassCastException.
            RelativeLayout.LayoutParams LayoutParams = (RelativeLayout.LayoutParams) itemNetResourceImageFr.getLayoutParams();
            // Width is 45% of the screen and height 1.4 times that: with Screen_Width 1080, width
            // is 486 and height is (int) 680.4, so 680.
            LayoutParams.width = (int) (XGConstant.Screen_Width * 0.45);
            LayoutParams.height = (int) (LayoutParams.width * 1.4);
            // Layout params were changed in place, so a new layout pass is requested to apply the
            // size.
            itemNetResourceImageFr.requestLayout();
        }

        private void setData(SearchVideoInfoBean netResourceBean) {
            // Holders are recycled, so both badges start hidden and are shown below only when
            // their condition holds for this item.
            itemNetResourceImageShare.setVisibility(View.GONE);
            itemNetResourceVip.setVisibility(View.GONE);
            itemNetResourceName.setText(netResourceBean.getTitle());
            itemNetResourceScore.setText(netResourceBean.getScore());
            // Episode text is shown only when mask is non-empty; with finished == 1 the suffix
            // "（全）" is appended, for example "12" becomes "12（全）".
            if (!TextUtils.isEmpty(netResourceBean.getMask())){
                itemNetResourceTime.setText(netResourceBean.getMask());
                if (netResourceBean.getFinished() == 1){
                    itemNetResourceTime.setText(netResourceBean.getMask() + "（全）");
                }
                itemNetResourceTime.setVisibility(View.VISIBLE);
            } else {
                itemNetResourceTime.setVisibility(View.GONE);
            }

            // The share badge shows only for shared == 1; any other value leaves it hidden.
            if (netResourceBean.getShared() == 1) {
                itemNetResourceImageShare.setVisibility(View.VISIBLE);
            }
            if (netResourceBean.getIs_look() == 1) {
                if (!TextUtils.isEmpty("" + netResourceBean.getStandbytime())){
                    // Standbytime is compared in seconds: at 5,000,000 ms the limit is 5,000, so a
                    // value of 5,001 shows the VIP badge and 5,000 does not.
                    if (netResourceBean.getStandbytime() > System.currentTimeMillis() / 1000) {
                        itemNetResourceVip.setVisibility(View.VISIBLE);
                    }
                }
            }
            // An empty thumbnail falls back to the item's path for the image.
            String thumbnail = netResourceBean.getThumbnail();
            if (TextUtils.isEmpty(thumbnail)){
                thumbnail = netResourceBean.getPath();
            }
            // The picture is loaded as a bitmap and decoded at 200 by 300, with a vertical
            // placeholder shown until it arrives.
            GlideApp.with(itemNetResourceImage.getContext())
                    .asBitmap()
                    .load(ImageUrlUtil.getHeadImageUrl(thumbnail))
                    .placeholder(R.mipmap.bg_video_plact_vertical)
                    .override(200, 300)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(itemNetResourceImage);
        }
    }


    /**
     * Callback that receives the bean of the tapped search result.
     */
    public interface AdapterListen {
        void videoItemClickListen(SearchVideoInfoBean netResourceBean);
    }
}
