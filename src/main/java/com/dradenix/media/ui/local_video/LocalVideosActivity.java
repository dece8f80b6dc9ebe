/*
 * Lists the device's local videos once the storage permission is granted, scanning MediaStore on
 * an io thread and showing the result through a LocalDisplayListAdapter. The rows from one scan
 * share one LocalVideoList cursor. That cursor stays open while the rows are shown and closes when
 * a newer scan replaces them or the screen is destroyed. Picking a sort in LocalPaiXuDialog stores
 * the type and rescans. Tapping a row moves it to the top of the play history in SharedPreferences
 * and starts playback.
 */
package com.dradenix.media.ui.local_video;

import android.Manifest;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.ui.local_video_by_alum.LocalVideoByAlumAdapterBean;
import com.dradenix.media.utils.tools.GsonUtil;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.XGUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 本地视频：列出手机里的视频，点击播放并记入本地播放记录（专辑页的列表）
 */
public class LocalVideosActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private TextView localVideosEmpty;
    private LocalDisplayListAdapter adapter;
    private List<VideoWorkItem> videoList = new ArrayList<>();
    private int sortType = LocalImageManager.SORT_DATE;
    private Disposable disposable;

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_local_videos;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", "本地视频", true, true);
        setToolBarRightView("排序");
        ListView localVideosLs = findViewById(R.id.local_videos_ls);
        localVideosEmpty = findViewById(R.id.local_videos_empty);
        // The empty view doubles as a status line, showing the loading text, the permission
        // message, a scan error or the no-video text.
        localVideosLs.setEmptyView(localVideosEmpty);
        adapter = new LocalDisplayListAdapter(this);
        // An empty thumbnail cache and a null default make the adapter fall back to its own
        // placeholder bitmap.
        adapter.setThumbHashtable(new Hashtable<Integer, Bitmap>(), null);
        adapter.setListItems(videoList);
        localVideosLs.setAdapter(adapter);
        localVideosLs.setOnItemClickListener(this);
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        loadVideos();
                    } else {
                        localVideosEmpty.setText(R.string.permission_sd);
                    }
                });
    }

    private void loadVideos() {
        localVideosEmpty.setText("正在读取本地视频…");
        // Disposing the previous scan keeps an older result, e.g. one from before a sort change,
        // from arriving after the newer one.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = Observable.fromCallable(this::scanVideos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<VideoWorkItem>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(list -> {
                    // Must run before videoList is replaced, because closeCursor finds the cursor
                    // through the rows still shown.
                    closeCursor();
                    videoList = list;
                    adapter.setListItems(videoList);
                    // Set only now, so the empty view, if shown, says there are no videos instead
                    // of the loading text.
                    localVideosEmpty.setText(R.string.no_vide_file);
                }, e -> localVideosEmpty.setText(e.getMessage()));
    }

    /**
     * Videos whose size reads "error" (under 10 KB) or whose file is gone are left out.
     */
    private List<VideoWorkItem> scanVideos() {
        List<VideoWorkItem> list = new ArrayList<>();
        // sortType is read here on the io thread, holding the last sort choice.
        LocalVideoList videos = LocalImageManager.instance().allImages(this, getContentResolver(), 4, 1, sortType);
        if (videos == null) {
            return list;
        }
        for (int i = 0; i < videos.getCount(); i++) {
            LocalVideoObject object = videos.getImageAt(i);
            VideoWorkItem item = new VideoWorkItem();
            item.object = object;
            item.name = object.getTitle();
            item.duration = object.getDuration();
            item.size = object.getSize();
            item.datapath = object.getMediapath();
            item.dataModified = object.getDateModified();
            item.id = object.getMediaId();
            if (!item.size.equals("error") && item.datapath != null && new File(item.datapath).exists()) {
                list.add(item);
            }
        }
        // With no row kept, nothing references this cursor later, and closeCursor could not reach
        // it, so it is closed here.
        if (list.isEmpty()) {
            videos.close();
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoWorkItem item = videoList.get(position);
        addToHistory(item);
        LocalVideoInfo video = new LocalVideoInfo();
        video.setUrl("file://" + item.datapath);
        video.setTid("-1");
        video.setVideoImage("local");
        XGUtil.playXG(video, this);
    }

    /**
     * Puts the video first in the local play history, dropping an older entry for the same file.
     */
    private void addToHistory(VideoWorkItem item) {
        String json = SharedPreferencesUtil.getInstance().getString(SharedPreferencesUtil.KEY_History_play_local_video, "");
        List<LocalVideoByAlumAdapterBean> history = null;
        if (!TextUtils.isEmpty(json)) {
            history = GsonUtil.toClass(json, new TypeToken<List<LocalVideoByAlumAdapterBean>>() {
            }.getType());
        }
        if (history == null) {
            history = new ArrayList<>();
        }
        Iterator<LocalVideoByAlumAdapterBean> iterator = history.iterator();
        while (iterator.hasNext()) {
            // Entries with the same path are dropped, e.g. history A, B, C with B played becomes
            // B, A, C after the insert below.
            if (item.datapath.equals(iterator.next().datapath)) {
                iterator.remove();
            }
        }
        LocalVideoByAlumAdapterBean bean = new LocalVideoByAlumAdapterBean();
        bean.name = item.name;
        bean.duration = item.duration;
        bean.size = item.size;
        bean.datapath = item.datapath;
        history.add(0, bean);
        // The whole list is written back as JSON, with no limit on its length.
        SharedPreferencesUtil.getInstance().putString(SharedPreferencesUtil.KEY_History_play_local_video, GsonUtil.toJson(history));
    }

    @Override
    protected void onClickRightBtn() {
        new LocalPaiXuDialog(new LocalPaiXuDialog.LocalPaiXuDialogListen() {
            @Override
            public void sortBy(int type) {
                sortType = type;
                loadVideos();
            }
        }).show(getSupportFragmentManager(), "LocalPaiXuDialog");
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending thumbnail posts are dropped before the rows' cursor is closed.
        adapter.mHandler.removeCallbacksAndMessages(null);
        closeCursor();
    }

    /**
     * The shown rows read their thumbnails through the cursor of their scan, so it closes when
     * another scan replaces them or the screen goes.
     */
    private void closeCursor() {
        if (!videoList.isEmpty()) {
            // All rows of one scan share one container, so closing it through the first row closes
            // it for every row.
            videoList.get(0).object.getContainer().close();
        }
    }

    /**
     * 一个本地视频（列表项）
     */
    public static class VideoWorkItem {
        public LocalVideoObject object;
        public String name;
        public String duration;
        public String size;
        public String datapath;
        public long dataModified;
        public int id;
    }

    public static class PublicTools {
        public static boolean isLandscape() {
            return XGApplication.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }

        /**
         * Cuts s to maxLength characters, marking the cut with "...".
         */
        public static String cutString(String s, int maxLength) {
            if (s == null || s.length() <= maxLength) {
                return s;
            }
            // The result has at most maxLength + 3 characters, e.g. ("abcdefgh", 4) gives
            // "abcd..."; null and short strings come back unchanged.
            return s.substring(0, maxLength) + "...";
        }

        /**
         * The media store's bucket id of a folder: the hash of its lower-cased path.
         */
        public static long getBucketId(String path) {
            // Locale.ROOT keeps lower-casing the same whatever the device language is.
            return path.toLowerCase(Locale.ROOT).hashCode();
        }
    }
}
