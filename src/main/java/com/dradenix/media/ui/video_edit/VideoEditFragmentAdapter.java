/*
 * RecyclerView adapter that shows each video bean's name, size and thumbnail, with a delete button
 * and two push buttons. The adapter instance itself is the click listener for all four clickable
 * views in every row. At bind time each of those views is tagged with its row's bean; onClick
 * reads the tag back and picks the AdapterListen callback by view id. The constructor sets the
 * empty-state message and image used by BaseRVListAdapter. There is one view type and no extra
 * rows above or below the data.
 */
package com.dradenix.media.ui.video_edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradenix.media.R;
import com.dradenix.media.application.GlideApp;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseRVListAdapter;

import java.util.List;

public class VideoEditFragmentAdapter extends BaseRVListAdapter<VideoEditFragmentAdapterBean> implements View.OnClickListener {

    private AdapterListen adapterListen;

    /**
     * Each callback receives the bean of the row whose view was clicked.
     */
    public interface AdapterListen {
        void itemVideoClick(VideoEditFragmentAdapterBean bean);

        void itemDeleteVideoClick(VideoEditFragmentAdapterBean bean);

        void itemPushDevieAlbumClick(VideoEditFragmentAdapterBean bean);

        void itemPushDevieAlbumNoWartermarkClick(VideoEditFragmentAdapterBean bean);
    }

    public VideoEditFragmentAdapter(AdapterListen adapterListen, List<VideoEditFragmentAdapterBean> datas) {
        super(datas, 1000);
        setEmptyMsg(XGApplication.getStringByResId(R.string.no_vide_file));
        setEmptyResImage(R.drawable.nohistorydata);
        this.adapterListen = adapterListen;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_edit, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.setData(getDatas().get(position));
        // Tags are set again on every bind, so a recycled holder reports its current row's bean
        // rather than an earlier one.
        myHolder.itemVideoEditContentLayout.setTag(getDatas().get(position));
        myHolder.itemVideoEditDelete.setTag(getDatas().get(position));
        myHolder.itemVideoEditPush.setTag(getDatas().get(position));
        myHolder.itemVideoEditPushNoWartermark.setTag(getDatas().get(position));
        // One listener serves every button; onClick tells them apart by view id, not by listener.
        myHolder.itemVideoEditContentLayout.setOnClickListener(this);
        myHolder.itemVideoEditDelete.setOnClickListener(this);
        myHolder.itemVideoEditPush.setOnClickListener(this);
        myHolder.itemVideoEditPushNoWartermark.setOnClickListener(this);
    }

    @Override
    public int getMyItemViewType(int position) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    public int onAddTopItemCount() {
        // No header or footer rows are added around the data.
        return 0;
    }

    @Override
    public int onAddBottomItemCount() {
        return 0;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private static final int VModeTitleLength = 22, HModeTitleLength = 60;
        @BindView(R.id.item_video_edit_thumbnail)
        ImageView itemVideoEditThumbnail;
        @BindView(R.id.item_video_edit_thumbnail_layout)
        CardView itemVideoEditThumbnailLayout;
        @BindView(R.id.item_video_edit_name)
        TextView itemVideoEditName;
        @BindView(R.id.item_video_edit_size)
        TextView itemVideoEditSize;
        @BindView(R.id.item_video_edit_content_layout)
        RelativeLayout itemVideoEditContentLayout;
        @BindView(R.id.item_video_edit_delete)
        TextView itemVideoEditDelete;
        @BindView(R.id.item_video_edit_push)
        TextView itemVideoEditPush;
        @BindView(R.id.item_video_edit_push_no_watermark)
        TextView itemVideoEditPushNoWartermark;

        public MyHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through MyHolder_ViewBinding; setData relies on them
            // being non-null.
            ButterKnife.bind(this, itemView);
        }

        private void setData(VideoEditFragmentAdapterBean bean) {
            itemVideoEditName.setText(bean.getName());
            itemVideoEditSize.setText(bean.getSize());
            // Glide decodes the file at the bean's path as a bitmap, and the request is tied to
            // the thumbnail view.
            GlideApp.with(itemVideoEditThumbnail).asBitmap().load(bean.getPath()).into(itemVideoEditThumbnail);
        }

    }

    @Override
    public void onClick(View view) {
        // Any id not matched below, in practice the content layout, falls through to
        // itemVideoClick; every branch casts the view's tag to the bean set in onMyBindViewHolder.
        if (view.getId() == R.id.item_video_edit_delete) {
            this.adapterListen.itemDeleteVideoClick((VideoEditFragmentAdapterBean) view.getTag());
        } else if (view.getId() == R.id.item_video_edit_push) {
            this.adapterListen.itemPushDevieAlbumClick((VideoEditFragmentAdapterBean) view.getTag());
        } else if (view.getId() == R.id.item_video_edit_push_no_watermark) {
            this.adapterListen.itemPushDevieAlbumNoWartermarkClick((VideoEditFragmentAdapterBean) view.getTag());
        } else {
            this.adapterListen.itemVideoClick((VideoEditFragmentAdapterBean) view.getTag());
        }
    }
}
