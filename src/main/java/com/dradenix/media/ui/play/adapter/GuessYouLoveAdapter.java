/*
 * Turns a list of NetVideoInfo into fixed-width cards, each with a thumbnail, name, a blurb or
 * play-count line and an update or score line. MyItemHolder sizes each card once when it is
 * created and setData refills it on every bind. The bound item rides on the card's tag, so onClick
 * can read it back and pass that video to AdapterListen.
 */
package com.dradenix.media.ui.play.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradenix.media.R;
import com.dradenix.media.application.GlideApp;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.video_info.NetVideoInfo;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.ImageUrlUtil;
import com.dradenix.media.utils.tools.NumberUtils;
import com.dradenix.media.utils.tools.StringUtils;

import java.util.List;

public class GuessYouLoveAdapter extends BaseRVListAdapter<NetVideoInfo> implements View.OnClickListener {
    private AdapterListen adapterListen;

    public GuessYouLoveAdapter(List<NetVideoInfo> datas, AdapterListen adapterListen) {
        super(datas);
        setNoBottomView(true);
        this.adapterListen = adapterListen;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guess_you_love_item, parent, false);
        return new MyItemHolder(view);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyItemHolder myItemHolder = (MyItemHolder) holder;
        // Position indexes getDatas() directly, which matches the zero top and bottom item counts
        // returned below.
        myItemHolder.setData(getDatas().get(position), position);
        // The tag is rewritten on each bind, so a recycled card hands onClick the item it
        // currently shows.
        myItemHolder.itemView.setTag(getDatas().get(position));
        myItemHolder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // ClickTooQucik.isFastClick decides whether this tap follows another too closely; such
        // taps reach no listener.
        if (ClickTooQucik.isFastClick()) {
            // 快速点击时 取消点击事件
            return;
        }
        if (adapterListen != null) {
            NetVideoInfo video = (NetVideoInfo) v.getTag();
            adapterListen.videoItemClickListen(video);
        }
    }

    public interface AdapterListen {
        void videoItemClickListen(NetVideoInfo video);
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
        @BindView(R.id.item_guess_you_love_image)
        ImageView itemGuessYouLoveImage;
        @BindView(R.id.item_guess_you_love_name)
        TextView itemGuessYouLoveName;
        @BindView(R.id.item_guess_you_love_num)
        TextView itemGuessYouLoveNum;
        @BindView(R.id.item_guess_you_love_score)
        TextView itemGuessYouLoveScore;
        private FrameLayout.LayoutParams params;

        public MyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Card width is 33% of XGConstant.Screen_Width, truncated: 1080 gives (int) 356.4 =
            // 356. Inflating with the RecyclerView as parent supplies the
            // RecyclerView.LayoutParams this cast needs.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.width = (int) (XGConstant.Screen_Width * 0.33);

            // The local params above shadows this field, so params.width on the next line is the
            // card width. The image gets that width and a 4:3 box: 356 wide gives (int) (356 *
            // 0.75) = 267 high.
            this.params = (FrameLayout.LayoutParams) itemGuessYouLoveImage.getLayoutParams();
            this.params.width = params.width;
            this.params.height = (int) (this.params.width * 0.75);

            itemGuessYouLoveScore.getLayoutParams().width = params.width;
        }

        private void setData(NetVideoInfo data, int position) {
            // Both branches set margins because a holder bound at position 0 may be recycled for
            // another position; only the first card keeps a 40-pixel left inset.
            if (position == 0) {
                ((RecyclerView.LayoutParams) itemView.getLayoutParams()).setMargins(40, 0, 0, 0);
            } else {
                ((RecyclerView.LayoutParams) itemView.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
            itemGuessYouLoveName.setText(data.getVod_name());
            if (TextUtils.isEmpty(data.getVod_blurb())) {
                itemGuessYouLoveNum.setText(StringUtils.getPlayNumFont(data.getPlayer_count()));
            } else {
                itemGuessYouLoveNum.setText(data.getVod_blurb());
            }
            // A serial that is empty or "0" falls back to getVod_douban_score, or to an empty
            // string so a recycled card drops old text.
            if (!TextUtils.isEmpty(data.getVod_serial()) && !"0".equals(data.getVod_serial())) {
                // updata_position is used when NumberUtils.bigNumber is true for serial against
                // total or for total against serial, or when total is "0". updata_position_over is
                // used only when both calls are false and total is not "0". Either string is
                // formatted with the serial.
                if (NumberUtils.bigNumber(data.getVod_serial(), data.getVod_total())
                        || "0".equals(data.getVod_total())
                        || NumberUtils.bigNumber(data.getVod_total(), data.getVod_serial())) {
                    itemGuessYouLoveScore.setText(String.format(XGApplication.getStringByResId(R.string.updata_position), data.getVod_serial()));
                } else {
                    itemGuessYouLoveScore.setText(String.format(XGApplication.getStringByResId(R.string.updata_position_over), data.getVod_serial()));
                }
            } else { //后缀
                if (!TextUtils.isEmpty(data.getVod_douban_score())) {
                    itemGuessYouLoveScore.setText(data.getVod_douban_score());
                } else {
                    itemGuessYouLoveScore.setText("");
                }
            }
            // override asks for a 180x160 decode, independent of the image box set in the
            // constructor.
            GlideApp.with(itemGuessYouLoveImage.getContext())
                    .load(ImageUrlUtil.getHeadImageUrl(data.getVod_pic_thumb()))
                    .placeholder(R.mipmap.bg_video_plact_vertical)
                    .override(180, 160)
                    .into(itemGuessYouLoveImage);
        }
    }
}
