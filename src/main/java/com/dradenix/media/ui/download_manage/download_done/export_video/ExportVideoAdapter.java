/*
 * Shows each downloaded video as a row with thumbnail, title and size, and reports taps to the
 * activity through AdapterListen. Binding stores the row position in the view's tag, and the
 * shared click handler reads it back and forwards it unless the click follows too quickly after
 * another. While binding, an empty size on the item is filled with the p2p local file size, which
 * the activity later compares with free space.
 */
package com.dradenix.media.ui.download_manage.download_done.export_video;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradenix.media.R;
import com.dradenix.media.application.GlideApp;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.FileUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 导出视频的适配器
 */

public class ExportVideoAdapter extends BaseRVListAdapter<LocalVideoInfo> implements View.OnClickListener {
    //事件监听
    private AdapterListen adapterListen;

    public ExportVideoAdapter(List<LocalVideoInfo> list, AdapterListen listen) {
        super(list);
        this.adapterListen = listen;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exprot_video, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder holder1 = (MyHolder) holder;
        holder1.setData(getDatas().get(position));
        // The position tag is what onClick passes to checkVideo; this one adapter instance is the
        // click listener for every row.
        holder1.itemView.setTag(position);
        holder1.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, and so is every tap when no listener was given.
        if (!ClickTooQucik.isFastClick() && adapterListen != null) {
            adapterListen.checkVideo((int) (v.getTag()));
        }
    }

    /**
     * One row type and no header or footer rows, so adapter positions equal list indexes.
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

    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_export_video_image)
        ImageView itemExportVideoImage;
        @BindView(R.id.item_export_video_name)
        TextView itemExportVideoName;
        @BindView(R.id.item_export_video_size)
        TextView itemExportVideoSize;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setData(LocalVideoInfo data) {
            itemExportVideoName.setText(data.getTitle());
            // The info text is used as is unless it is empty or "0.0 KB"; in that case the size is
            // read from the p2p layer and formatted, and an encoding failure falls back to the
            // info text.
            if (TextUtils.isEmpty(data.getInfo()) || data.getInfo().equals("0.0 KB")) {
                try {
                    itemExportVideoSize.setText(FileUtil.getSize(XGApplication.getp2p().P2Pgetlocalfilesize(data.getUrl().getBytes("GBK"))));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    itemExportVideoSize.setText(data.getInfo());
                }
            } else {
                itemExportVideoSize.setText(data.getInfo());
            }

            // Writes the raw byte count into the item itself, so the list shared with the activity
            // gets a numeric size for its free-space check.
            if (TextUtils.isEmpty(data.getSize())) {
                try {
                    data.setSize(XGApplication.getp2p().P2Pgetlocalfilesize(data.getUrl().getBytes("GBK")) + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Loads the thumbnail at 150 by 150, with a placeholder image if loading fails.
            GlideApp.with(itemExportVideoImage).load(data.getVideoImage())
                    .error(R.mipmap.bg_video_plact_horizontal)
                    .override(150, 150)
                    .into(itemExportVideoImage);
        }
    }

    /**
     * Implemented by the activity; position is the adapter position of the tapped row.
     */
    public interface AdapterListen {
        //点击该数据时触发
        void checkVideo(int position);
    }
}
