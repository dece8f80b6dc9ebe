/*
 * Binds local video rows to a ListView row layout and fills in thumbnails lazily. getView sets the
 * texts and a menu button tagged with its position. The thumbnail comes from the shared
 * thumbCache; when it is missing, the row shows the default bitmap and starts a background load
 * whose result is posted back through mHandler. setThumbHashtable must run before any row is
 * drawn, because getView reads thumbCache directly.
 */
package com.dradenix.media.ui.local_video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradenix.media.R;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 本地视频列表（缩略图、名称、时长、大小、更多按钮）。缩略图在 io 线程读取，经 mHandler 回到主线程；
 * 清空 mHandler 的消息即丢弃还没显示的缩略图。
 */
public class LocalDisplayListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Title cut lengths in characters: 22 in portrait and 60 in landscape, chosen for each row
     * from the current orientation.
     */
    private static final int VModeTitleLength = 22, HModeTitleLength = 60;
    /**
     * Public so the owner can drop pending thumbnail posts, as LocalVideosActivity does in
     * onDestroy.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private List<LocalVideosActivity.VideoWorkItem> items = new ArrayList<>();
    private Hashtable<Integer, Bitmap> thumbCache;
    private Bitmap defaultBitmap;
    private AdapterListen adapterListen;

    public LocalDisplayListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Without a default bitmap the list's own placeholder is used, since the cache cannot hold
     * null for a video without a thumbnail.
     */
    public void setThumbHashtable(Hashtable<Integer, Bitmap> thumbCache, Bitmap defaultBitmap) {
        this.thumbCache = thumbCache;
        this.defaultBitmap = defaultBitmap != null ? defaultBitmap
                : BitmapFactory.decodeResource(context.getResources(), R.mipmap.bg_local_video_default);
    }

    public void setListItems(List<LocalVideosActivity.VideoWorkItem> items) {
        // The list is kept by reference, not copied; the activity passes its own videoList.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 不设置时不显示更多按钮
     */
    public void setAdapterListen(AdapterListen adapterListen) {
        this.adapterListen = adapterListen;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, and every field below is rewritten, so a recycled row never keeps the
        // previous video's data.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_local_video_list, parent, false);
        }
        LocalVideosActivity.VideoWorkItem item = items.get(position);
        int titleLength = LocalVideosActivity.PublicTools.isLandscape() ? HModeTitleLength : VModeTitleLength;
        ((TextView) convertView.findViewById(R.id.item_local_video_name)).setText(LocalVideosActivity.PublicTools.cutString(item.name, titleLength));
        ((TextView) convertView.findViewById(R.id.item_local_video_duration)).setText(item.duration);
        ((TextView) convertView.findViewById(R.id.item_local_video_size)).setText(item.size);
        View more = convertView.findViewById(R.id.item_local_video_more);
        more.setVisibility(adapterListen != null ? View.VISIBLE : View.GONE);
        // onClick passes this position tag to the listener. It is reset on each bind because the
        // row may now show another position.
        more.setTag(position);
        more.setOnClickListener(this);

        ImageView thumbnail = convertView.findViewById(R.id.item_local_video_thumbnail);
        // Tagging with the item lets the load callback tell whether this row still shows the same
        // video.
        thumbnail.setTag(item);
        Bitmap bitmap = thumbCache.get(item.id);
        thumbnail.setImageBitmap(bitmap != null ? bitmap : defaultBitmap);
        // A load is scheduled every time the row is bound while its id is absent from thumbCache,
        // so scrolling back before a load finishes starts another one.
        if (bitmap == null) {
            loadThumbnail(thumbnail, item);
        }
        return convertView;
    }

    private void loadThumbnail(final ImageView thumbnail, final LocalVideosActivity.VideoWorkItem item) {
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                // Runs on an io thread; only the posted runnable below touches the view, and it
                // runs on the main thread.
                final Bitmap bitmap = item.object.miniThumbBitmap(true, thumbCache, defaultBitmap);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The row may have been reused for another video meanwhile.
                        if (thumbnail.getTag() == item) {
                            thumbnail.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The button is GONE when no listener is set, so this runs only while adapterListen is
        // present.
        adapterListen.onItemMenuClick((Integer) v.getTag());
    }

    public interface AdapterListen {
        void onItemMenuClick(int position);
    }
}
