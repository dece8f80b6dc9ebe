/*
 * Adapts the list of requested videos for the RecyclerView, using a single row type and no extra
 * top or bottom rows. Each bind fills a MyItemHolder from one NetResoutVideoInfo and tags the row
 * and its vote area with the item and position. The adapter is the single click listener for both
 * views. It reads the tags back and reports a vote-area tap as zanClickListen, and any other tap
 * as videoItemClickListen with the item's status. Whether a row looks voted comes from the locally
 * saved vote list, read again on every bind, so setChange's full refresh also updates the icons.
 */
package com.dradenix.media.ui.feed_back.qiupian;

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

public class QiuPianAdapter extends BaseRVListAdapter<NetResoutVideoInfo> implements View.OnClickListener {
    private AdapterListen adapterListen;
    Activity activity;
    MyItemHolder myItemHolder;

    /**
     * Static, so it is shared by every adapter instance, and each constructor resets it to 0.
     * While it equals 2, every bound row shows the voted icon regardless of the saved list.
     */
    public static int isShowtrue = 0;

    public QiuPianAdapter(List<NetResoutVideoInfo> datas, AdapterListen adapterListen, Activity activity) {
        super(datas);
        this.adapterListen = adapterListen;
        this.activity = activity;
        QiuPianAdapter.isShowtrue = 0;
        setNoBottomView(true);
    }

    /**
     * Zero extra top and bottom rows and the single view type 0 mean positions map directly onto
     * getDatas().
     */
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qiupian_item, parent, false);
        return new MyItemHolder(view);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Keeps only the most recently bound holder.
        myItemHolder = (MyItemHolder) holder;
        myItemHolder.setData(getDatas().get(position));
        // The item and position travel in view tags so one shared listener can tell which row was
        // tapped. The position is the one from bind time.
        myItemHolder.itemView.setTag(R.id.tag_id1, getDatas().get(position));
        myItemHolder.itemView.setTag(R.id.tag_id2, position);
        myItemHolder.itemView.setOnClickListener(this);

        myItemHolder.qiupianItemZan.setTag(R.id.tag_id1, getDatas().get(position));
        myItemHolder.qiupianItemZan.setTag(R.id.tag_id2, position);
        myItemHolder.qiupianItemZan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that isFastClick flags are ignored, which keeps a double tap from sending a vote or
        // navigation twice.
        if (!ClickTooQucik.isFastClick()) {
            if (adapterListen == null) return;
            NetResoutVideoInfo item = (NetResoutVideoInfo) v.getTag(R.id.tag_id1);
            int position = (int) v.getTag(R.id.tag_id2);
            if (item != null && adapterListen != null) {

                // Both tagged views share this listener, so the view id decides the callback: the
                // vote area goes to zanClickListen and the row goes to videoItemClickListen.
                if (v.getId() != R.id.qiupian_item_zan) {
                    adapterListen.videoItemClickListen((NetResoutVideoInfo) v.getTag(R.id.tag_id1), position, item.getStatus());
                } else {
                    adapterListen.zanClickListen((NetResoutVideoInfo) v.getTag(R.id.tag_id1), position);
                }
            }
        }
    }

    /**
     * Sets the count from the passed number plus one, not from the stored value. For example,
     * likenum 5 stores 6. Then every row is rebound.
     */
    public void setChange(int checkPosition, int likenum) {
        getDatas().get(checkPosition).setLikes(likenum + 1);
        notifyDataSetChanged();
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

        @BindView(R.id.qiupian_item_zan)
        LinearLayout qiupianItemZan;

        @BindView(R.id.qiupian_zanlike)
        TextView qiupianZanLike;

        @BindView(R.id.piupian_shangxian)
        TextView piupianShangxian;

        @BindView(R.id.qiupian_zanimg)
        ImageView qiupianZanimg;

        @BindView(R.id.item_net_resource_image_play)
        ImageView imagePlay;

        @BindView(R.id.qiuqian_ischeck_zan)
        ImageView qiuqianIscheckZan;

        public MyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every view state is reset before it is conditionally changed, because recycled holders
         * still carry the previous row's visibility, colors and icon.
         */
        private void setData(NetResoutVideoInfo data) {
            //是否隐藏分享 0 隐藏  1 是不隐藏
            itemNetResourceImageShare.setVisibility(View.GONE);
            qiuqianIscheckZan.setVisibility(View.GONE);

            itemNetResourceName.setText(data.getTitle());
            itemNetResourceScore.setText("分数：" + data.getScore());

            // The episode label is filled only when the Zh list is non-empty and cleared otherwise. A finished show reads
            // as the count, e.g. 12 entries gives "12集（全）"; otherwise it shows the last entry's
            // title.
            if (data.getTorrents() != null && data.getTorrents().getZh() != null && data.getTorrents().getZh().size() > 0) {
                if (data.getFinished() == 1) {
                    //完结（全）
                    itemNetResourceTime.setText(data.getTorrents().getZh().size() + "集（全）");
                } else {
                    itemNetResourceTime.setText(data.getTorrents().getZh().get(data.getTorrents().getZh().size() - 1).getTitle());
                }
            } else {
                itemNetResourceTime.setText("");
            }

            //分享
            if (data.getShared() == 1) {
                itemNetResourceImageShare.setVisibility(View.VISIBLE);
            }

            //点赞状态默认
            piupianShangxian.setTextColor(XGApplication.getColorByResId(R.color.qiupian_color_tv));
            // Starts from the unvoted icon; the saved-list match or isShowtrue == 2 below switch
            // it to the voted one.
            qiupianZanimg.setImageResource(R.mipmap.icon_goold);
            qiupianZanLike.setText("已有 " + data.getLikes() + " 人求片");
            imagePlay.setVisibility(View.GONE);

            // Status 1 shows the online text in the primary color with the play icon; any other
            // status shows the pending text without the icon.
            if (data.getStatus() == 1) {
                piupianShangxian.setText("已经上线");
                piupianShangxian.setTextColor(XGApplication.getColorByResId(R.color.colorPrimary));
                imagePlay.setVisibility(View.VISIBLE);
            } else {
                piupianShangxian.setText("正在上线");
                piupianShangxian.setTextColor(XGApplication.getColorByResId(R.color.qiupian_color_tv));
            }
            // The extra check image appears only when is_today equals 1.
            if (data.getIs_today() == 1) {
                qiuqianIscheckZan.setVisibility(View.VISIBLE);
            }

            //判断 点赞
            List<QiuPianZanBean> list = XGUtil.loadZanDefault();
            boolean isLike = false;
            for (int i = 0; i < list.size(); i++) {
                if ((list.get(i).getVideoId()) == (data.getId())) {
                    isLike = true;
                    break;
                }
            }
            if (isLike) {
                qiupianZanimg.setImageResource(R.mipmap.icon_goold_n);
            }
            //控制点赞图片
            if (isShowtrue == 2) {
                qiupianZanimg.setImageResource(R.mipmap.icon_goold_n);
            }


            // The poster path goes through ImageUrlUtil and is decoded as a bitmap sized to
            // 200x300, with a placeholder shown until it loads. getImages() must not be null here.
            GlideApp.with(itemNetResourceImage.getContext())
                    .asBitmap()
                    .load(ImageUrlUtil.getHeadImageUrl(data.getImages().getPoster()))
                    .placeholder(R.mipmap.bg_video_plact_vertical)
                    .override(200, 300)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)  //根据图片资源智能地选择使用哪一种缓存策略（默认选项）
                    .into(itemNetResourceImage);
        }
    }

    /**
     * Implemented by QiuPianActivity, which handles navigation for online rows and the vote check
     * and request.
     */
    public interface AdapterListen {
        void videoItemClickListen(NetResoutVideoInfo item, int position, int status);

        void zanClickListen(NetResoutVideoInfo item, int position);
    }
}
