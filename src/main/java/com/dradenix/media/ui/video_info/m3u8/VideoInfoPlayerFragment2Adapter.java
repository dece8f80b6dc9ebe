/*
 * Shows episode titles in a grid with one highlighted entry at index mSelect and reports taps to
 * an AdapterListen. Each bound item view carries its bean and position as tags, and one shared
 * click handler reads them back, drops fast repeated clicks and null beans, and passes both to the
 * listener. selectItem moves the highlight and redraws every row. The header, footer, empty view
 * and bottom view are all turned off.
 */
package com.dradenix.media.ui.video_info.m3u8;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.ui.video_info.m3u8.bean2.VideoInfoMsgBean;
import com.dradenix.media.utils.tools.ClickTooQucik;

import java.util.List;

public class VideoInfoPlayerFragment2Adapter extends BaseRVListAdapter<VideoInfoMsgBean.DataBean.VodPlayUrlBean> implements View.OnClickListener {
    private AdapterListen adapterListen;
    /**
     * onMyBindViewHolder assigns this just before calling setData, so setData's background change
     * lands on the holder being bound.
     */
    MyItemHolder myItemHolder;

    Activity activity;

    public VideoInfoPlayerFragment2Adapter(List<VideoInfoMsgBean.DataBean.VodPlayUrlBean> datas, AdapterListen adapterListen, Activity activity) {
        super(datas);
        this.adapterListen = adapterListen;
        this.activity = activity;
        setNoBottomView(true);
        setNoEmptyView(true);
    }

    @Override
    public int getMyItemViewType(int i) {
        // All rows use a single view type.
        return 0;
    }

    /**
     * Index of the highlighted episode, 0 for a new adapter; the fragment's next button reads it
     * to find the following entry.
     */
    int mSelect = 0;

    @Override
    public int onAddTopItemCount() {
        return 0;
    }

    @Override
    public int onAddBottomItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_info_activity_2_item, viewGroup, false);
        return new MyItemHolder(view);
    }

    public void selectItem(int position) {
        // Selecting the entry that is already highlighted skips the redraw.
        if (position == mSelect) {
            return;
        }

        mSelect = position;
        // A full refresh rebinds both the old and the new highlighted rows.
        notifyDataSetChanged();
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        myItemHolder = (MyItemHolder) viewHolder;
        myItemHolder.setData(getDatas().get(i), i);

        // The bean and position are stored as tags, so the adapter can serve as the one click
        // listener for every row.
        myItemHolder.itemView.setTag(R.id.tag_id1, getDatas().get(i));
        myItemHolder.itemView.setTag(R.id.tag_id2, i);
        myItemHolder.itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (ClickTooQucik.isFastClick()) return;

        VideoInfoMsgBean.DataBean.VodPlayUrlBean vodPlayUrlBean = (VideoInfoMsgBean.DataBean.VodPlayUrlBean) v.getTag(R.id.tag_id1);//数据
        // The position tag is unboxed from the Integer stored at bind time.
        int areaPosition = (int) v.getTag(R.id.tag_id2);//在当前集合里面的位置


        if (vodPlayUrlBean == null) {
            return;
        }


        switch (v.getId()) {


        }
        adapterListen.itemClickListen(vodPlayUrlBean, areaPosition);

    }

    class MyItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_info_name)
        TextView video_info_name;

        public MyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(VideoInfoMsgBean.DataBean.VodPlayUrlBean videoInfo, int postion) {
            String playLength = videoInfo.getTitle();
            video_info_name.setText(playLength);

            // The selected row gets white text on the selected background, and all others get
            // black text on the plain background.
            if (mSelect == postion) {
                video_info_name.setTextColor(XGApplication.getColorByResId(R.color.white));
                myItemHolder.video_info_name.setBackgroundResource(R.drawable.video_info_item_true);
            } else {
                video_info_name.setTextColor(XGApplication.getColorByResId(R.color.black));
                myItemHolder.video_info_name.setBackgroundResource(R.drawable.video_info_item_false);
            }

        }
    }

    public interface AdapterListen {

        void itemClickListen(VideoInfoMsgBean.DataBean.VodPlayUrlBean item, int pisiton);

    }
}
