/*
 * Lists request cards built from NetResoutVideoInfo. Each card has a poster, title, score, an
 * episode line, a share marker, a like count with its icon, and an online-status label. Binding
 * tags both the whole card and its like container with the item and its position. A single onClick
 * reads those tags back and tells AdapterListen either that a card was opened, along with the
 * item's status, or that its like control was tapped. setChange raises one item's like count and
 * redraws every row.
 */
package com.dradenix.media.ui.qiupian_fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dradenix.media.R;
import com.dradenix.media.application.GlideApp;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.net.bean.NetResoutVideoInfo;
import com.dradenix.media.net.bean.QiuPianZanBean;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.ImageUrlUtil;
import com.dradenix.media.utils.tools.XGUtil;

import java.util.List;

public class QiuPianFragmetAdapter extends BaseRVListAdapter<NetResoutVideoInfo> implements View.OnClickListener {
    Activity activity ;
    private AdapterListen adapterListen;
     /**
      * Holds only the most recently bound holder; each onMyBindViewHolder call overwrites it.
      */
     MyItemHolder myItemHolder;
     /**
      * Being static, this value is shared by every instance, and each new adapter resets it to 0.
      * When it equals 2, setData gives every bound row the icon_goold_n image regardless of the
      * saved likes.
      */
     public static int isShowtrue;

    public QiuPianFragmetAdapter(List<NetResoutVideoInfo> datas, AdapterListen adapterListen, Activity mainViewActivity) {
        super(datas);
        this.adapterListen = adapterListen;
        this.activity = mainViewActivity;
        isShowtrue = 0;

    }


    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qiupian_item, parent, false);

        return new MyItemHolder(view);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        myItemHolder = ((MyItemHolder) holder);
        myItemHolder.setData(getDatas().get(position));
        // Two keyed tags keep the item and its bind-time position. notifyDataSetChanged in
        // setChange rebinds the rows and refreshes these tags.
        myItemHolder.itemView.setTag(R.id.tag_id1, getDatas().get(position));
        myItemHolder.itemView.setTag(R.id.tag_id2, position);
        myItemHolder.itemView.setOnClickListener(this);

        // The like container gets the same pair of tags, so onClick treats both views alike and
        // branches only on the id.
        myItemHolder.qiupianItemZan.setTag(R.id.tag_id1, getDatas().get(position));
        myItemHolder.qiupianItemZan.setTag(R.id.tag_id2, position);
        myItemHolder.qiupianItemZan.setOnClickListener(this);//点赞

    }

    @Override
    public void onClick(View v) {
        if (ClickTooQucik.isFastClick()) {
            // 快速点击时 取消点击事件
            return;
        }
        if (adapterListen != null) {

            NetResoutVideoInfo video = (NetResoutVideoInfo) v.getTag(R.id.tag_id1);
            // Both views that use this listener carry an Integer here from onMyBindViewHolder, so
            // the unboxing cast holds.
            int positon = (int) v.getTag(R.id.tag_id2);
            if (video==null||adapterListen==null){
                return;
            }
            // Any view other than the like container counts as opening the card, and that call
            // also passes the item's status.
            if (v.getId() != R.id.qiupian_item_zan){
                adapterListen.videoItemClickListen((NetResoutVideoInfo) v.getTag(R.id.tag_id1), positon, video.getStatus());
            }
            else {
               adapterListen.zanClickListen((NetResoutVideoInfo) v.getTag(R.id.tag_id1),positon);
            }
        }
    }

    /**
     * @param checkPosition 被点击的position
     * @param likenum       以前的点赞数量
     */
    public void setChange(int checkPosition, int likenum) {
        // The new count comes from likenum, not from the stored value: likenum 12 stores 13. An
        // index outside the list throws from List.get, and notifyDataSetChanged rebinds all rows,
        // not only checkPosition.
        NetResoutVideoInfo netResoutVideoInfo = getDatas().get(checkPosition);
        netResoutVideoInfo.setLikes(likenum + 1);
        notifyDataSetChanged();
    }

    public interface AdapterListen {
        void videoItemClickListen(NetResoutVideoInfo video, int positon, int status);

        void zanClickListen(NetResoutVideoInfo video, int positon);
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
        @BindView(R.id.qiupian_item_zan)//zan
        LinearLayout qiupianItemZan;
        @BindView(R.id.qiupian_zanlike)
        TextView qiupianZanLike;
        @BindView(R.id.piupian_shangxian)
        TextView piupianShangxian;
        @BindView(R.id.qiupian_zanimg)
        ImageView qiupianZanimg;

        public MyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        private void setData(NetResoutVideoInfo data) {
            // The share marker, time text and like icon are reset first because holders are
            // recycled; without that, a row would keep another item's marker or text.
            itemNetResourceImageShare.setVisibility(View.GONE);

            itemNetResourceName.setText(data.getTitle());
            itemNetResourceScore.setText("分数："+data.getScore());

            itemNetResourceTime.setText("");
            if (data.getTorrents() != null) {
                // With no zh torrents, the time text stays empty.
                if (data.getTorrents().getZh() == null || data.getTorrents().getZh().size() <= 0) {
                } else {

                    // When zh torrents exist, a finished item shows their count, so 24 entries
                    // gives "24集（全）". An unfinished item shows the title of the last entry.
                    if (data.getFinished() == 1) {
                        itemNetResourceTime.setText(data.getTorrents().getZh().size() + "集（全）");
                    } else {
                        itemNetResourceTime.setText(data.getTorrents().getZh().get(data.getTorrents().getZh().size() - 1).getTitle());
                    }

                }
            }

            if (data.getShared() == 1) {
                itemNetResourceImageShare.setVisibility(View.VISIBLE);
            }

            int status = data.getStatus();

            //请求按钮
            piupianShangxian.setTextColor(XGApplication.getColorByResId(R.color.qiupian_color_tv));
            //赞
            qiupianZanimg.setImageResource(R.mipmap.icon_goold);//黄色
            // The count line shows getLikes() on each bind, so the value stored by setChange
            // appears on the next redraw.
            qiupianZanLike.setText("已有 "+data.getLikes()+" 人求片");


            // Status 1 shows "已经上线" in colorPrimary, and any other value shows "正在上线" in
            // qiupian_color_tv, so the color set earlier is overwritten in both branches.
            if (status == 1){
                piupianShangxian.setText("已经上线");
                piupianShangxian.setTextColor(XGApplication.getColorByResId(R.color.colorPrimary));
            }else {
                piupianShangxian.setText("正在上线");
                piupianShangxian.setTextColor(XGApplication.getColorByResId(R.color.qiupian_color_tv));
            }

            //列表点赞展示
            List<QiuPianZanBean> zanDefaultBeans = XGUtil.loadZanDefault();
            // The saved like list is reloaded through XGUtil.loadZanDefault on every bind and
            // scanned linearly. The first entry whose videoId equals the item's id switches the
            // icon to icon_goold_n, and an empty list leaves the default icon.
            boolean  isMacth = false;
            for (int i=0;i<zanDefaultBeans.size();i++){
               long videoId = zanDefaultBeans.get(i).getVideoId();
                if (videoId==data.getId()){
                    isMacth = true;
                    break;
                }

            }
            if (isMacth){
                qiupianZanimg.setImageResource(R.mipmap.icon_goold_n);
            }
               if (isShowtrue ==2){
                   qiupianZanimg.setImageResource(R.mipmap.icon_goold_n);
               }

            // getImages() must be non-null to build the poster URL. The bitmap is decoded at
            // 200x300 and cached with Glide's AUTOMATIC disk strategy.
            GlideApp.with(itemNetResourceImage.getContext())
                    .asBitmap()
                    .load(ImageUrlUtil.getHeadImageUrl(data.getImages().getPoster()))
                    .placeholder(R.mipmap.bg_video_plact_vertical)
                    .override(200, 300)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(itemNetResourceImage);
        }
    }
}
