/*
 * Shows the played local video history as a RecyclerView list, one row per
 * LocalVideoByAlumAdapterBean, with no extra top or bottom rows and a single view type. On each
 * bind, the bean is stored as the tag of both the row block and its delete button, and the adapter
 * itself is their click listener. onClick reads the bean back from the tag and passes it to the
 * AdapterListen given to the constructor. The constructor also sets the empty-list message and
 * image through BaseRVListAdapter.
 */
package com.dradenix.media.ui.local_video_by_alum;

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
import com.dradenix.media.ui.local_video.LocalVideosActivity;

import java.util.List;

public class LocalVideoByAlumAdapter extends BaseRVListAdapter<LocalVideoByAlumAdapterBean> implements View.OnClickListener {
    private AdapterListen adapterListen;

    public LocalVideoByAlumAdapter(AdapterListen adapterListen, List<LocalVideoByAlumAdapterBean> historyPlayDataList) {
        super(historyPlayDataList, 1000);
        setEmptyMsg(XGApplication.getStringByResId(R.string.no_vide_file));
        setEmptyResImage(R.drawable.nohistorydata);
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
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_video_by_album, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.setData(getDatas().get(position));
        // The tags are set again on every bind because a recycled holder would otherwise keep the
        // bean of the row it showed last, and a click would report the wrong video.
        myHolder.itemAlbumListBlock.setTag(getDatas().get(position));
        myHolder.itemLocalVideoByAlbumDelete.setTag(getDatas().get(position));
        myHolder.itemAlbumListBlock.setOnClickListener(this);
        myHolder.itemLocalVideoByAlbumDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the delete button is told apart by id; any other view using this listener, here
        // only the row block, counts as a play click.
        if (v.getId() == R.id.item_local_video_by_album_delete) {
            adapterListen.itemDeleteVideoClick((LocalVideoByAlumAdapterBean) v.getTag());
        } else {
            adapterListen.itemVideoClick((LocalVideoByAlumAdapterBean) v.getTag());
        }
    }

    /**
     * Both callbacks receive the bean stored in the clicked view's tag, which is the item the row
     * showed when it was last bound.
     */
    public interface AdapterListen {
        void itemVideoClick(LocalVideoByAlumAdapterBean localVideoByAlumAdapterBean);

        void itemDeleteVideoClick(LocalVideoByAlumAdapterBean localVideoByAlumAdapterBean);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        /**
         * Maximum title lengths passed to cutString: 60 in landscape and 22 otherwise.
         */
        private static final int HModeTitleLength = 60;
        private static final int VModeTitleLength = 22;
        @BindView(R.id.item_album_block_thumbnail)
        ImageView itemAlbumBlockThumbnail;
        @BindView(R.id.item_album_block_thumbnail_layout)
        CardView itemAlbumBlockThumbnailLayout;
        @BindView(R.id.item_album_block_name)
        TextView itemAlbumBlockName;
        @BindView(R.id.item_album_block_duration)
        TextView itemAlbumBlockDuration;
        @BindView(R.id.item_album_block_size)
        TextView itemAlbumBlockSize;
        @BindView(R.id.item_album_list_block)
        RelativeLayout itemAlbumListBlock;
        @BindView(R.id.item_local_video_by_album_delete)
        TextView itemLocalVideoByAlbumDelete;

        public MyHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below from itemView; the holder never calls unbind.
            ButterKnife.bind(this, itemView);
        }

        private void setData(LocalVideoByAlumAdapterBean data) {
            String dataName;
            if (LocalVideosActivity.PublicTools.isLandscape()) {
                dataName = LocalVideosActivity.PublicTools.cutString(data.name, HModeTitleLength);
            } else {
                dataName = LocalVideosActivity.PublicTools.cutString(data.name, VModeTitleLength);
            }
            itemAlbumBlockName.setText(dataName);
            itemAlbumBlockDuration.setText(data.duration);
            itemAlbumBlockSize.setText(data.size);
            // Glide decodes the file at datapath into a bitmap, and loading into a reused
            // ImageView replaces any earlier request for that view.
            GlideApp.with(itemAlbumBlockThumbnail).asBitmap().load(data.datapath).into(itemAlbumBlockThumbnail);
        }
    }
}
