/*
 * Shows three tabs of videos, chosen with a RadioGroup: edited files found in FileUtil.VideoEdit,
 * finished downloads rebuilt from the cached play-download list and the getp2p() object, and
 * device videos loaded through LocalImageManager on an io thread. Item actions play a file, delete
 * it, copy it into the DCIM picture folder and add a MediaStore row, copy a downloaded video out
 * of getp2p() in 64 KB chunks and then open VideoEditActivity, or run an FFmpeg delogo command.
 * Shared flags connect these paths: hasNewLocalData tells the local tab to reload, disposable
 * allows one download export at a time, mActiveList backs every position-based menu action, and
 * oldCheckId restores the tab when a switch is refused. onMyCreateView fills the edited list and
 * sets up the download RecyclerView before it clicks the first radio button, and onResume and
 * onVisible refresh the lists afterwards.
 */
package com.dradenix.media.ui.video_edit;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle3.android.FragmentEvent;
import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.net.bean.PlayDownLoadInfo;
import com.dradenix.media.ui.download_manage.download_done.DownloadDoneAdapter;
import com.dradenix.media.ui.lebo.LeboActivity;
import com.dradenix.media.ui.local_video.LocalDisplayListAdapter;
import com.dradenix.media.ui.local_video.LocalImageManager;
import com.dradenix.media.ui.local_video.LocalVideoList;
import com.dradenix.media.ui.local_video.LocalVideoObject;
import com.dradenix.media.ui.local_video.LocalVideosActivity;
import com.dradenix.media.ui.main.MainActivity;
import com.dradenix.media.ui.video_edit.activity.VideoEditActivity;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.FileUtil;
import com.dradenix.media.utils.tools.NumberUtils;
import com.dradenix.media.utils.tools.SpacesItemDecoration;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.XGUtil;
import com.dradenix.media.utils.tools.manager.LoginInfoManager;
import com.dradenix.media.utils.tools.rx_ffmpeg.MyRxFFmpegSubscriber;
import com.dradenix.media.utils.views.EditTextDialog;
import com.dradenix.media.utils.views.InputXYPointDialog;
import com.dradenix.media.utils.views.MessageButtonDialog;
import com.dradenix.media.utils.views.local_video_menu_dialog.LocalVideoMenuDialog;
import com.dradenix.media.utils.views.local_video_menu_dialog.LocalVideoMenuDialogListent;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

/**
 * Acts as the listener for its three adapters and for the radio group and list clicks; each
 * callback works only on the bean, info object or list position it receives.
 */
public class VideoEditFragment extends BaseFragment
        implements VideoEditFragmentAdapter.AdapterListen, RadioGroup.OnCheckedChangeListener,
        AdapterView.OnItemClickListener, DownloadDoneAdapter.AdapterListen, LocalDisplayListAdapter.AdapterListen
{

    @BindView(R.id.fragment_video_edit_rg)
    RadioGroup fragmentVideoEditRg;

    @BindView(R.id.video_edit_videos_rv)
    RecyclerView videoEditVideosRv;

    @BindView(R.id.video_edit_videos_ls_refresh)
    ImageView videoEditVideosLsRefresh;
    @BindView(R.id.video_edit_videos_ls)
    ListView videoEditVideosLs;

    @BindView(R.id.video_edit_videos_download_rv)
    RecyclerView videoEditVideosDownLoadRv;

    @BindView(R.id.export_loading_layout)
    LinearLayout exportLoadingLayout;
    @BindView(R.id.export_loading_progress)
    TextView exportLoadingProgress;
    /**
     * Holds the subscriber of the latest FFmpeg run so onDestroy can dispose it; each removeWater
     * call replaces it.
     */
    private MyRxFFmpegSubscriber myRxFFmpegSubscriber;
    @BindView(R.id.loading_lay)
    LinearLayout loading_lay;
    /**
     * Set to null by allImages just before each query, then holds that query's result on the io
     * thread.
     */
    private LocalVideoList mAllImages;
    /**
     * One list instance is cleared and refilled on every local load; onNext makes mActiveList
     * point to this same object, so a removal through mActiveList also changes this list.
     */
    private List<LocalVideosActivity.VideoWorkItem> mAllVideoList = new ArrayList<>();
    private List<LocalVideosActivity.VideoWorkItem> mActiveList;
    private LocalDisplayListAdapter mListAdapter;
    private Bitmap mDefaultBitmap;
    /**
     * Given to the local list adapter together with mDefaultBitmap through setThumbHashtable.
     */
    private Hashtable<Integer, Bitmap> mThumbHash = new Hashtable<>();
    /**
     * Starts true so the first visit to the local tab loads the list. It is cleared when a load
     * starts and set true again after exports, after watermark removal, and when a load ends
     * without a result.
     */
    private boolean hasNewLocalData = true;//是否有新的数据


    private VideoEditFragmentAdapter adapter;
    private DownloadDoneAdapter mDownloadAdapter;
    /**
     * disposable is non-null only while a download export is running, and
     * itemDownloadDoneVideoClick returns at once while it is set. localVideoDisposable lets a new
     * local scan dispose the previous one.
     */
    private Disposable localVideoDisposable, disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_edit;
    }

    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {
        // The edited-video list is vertical; its adapter is attached later by getEditedVideos.
        videoEditVideosRv.setLayoutManager(new LinearLayoutManager(context));
        fragmentVideoEditRg.setOnCheckedChangeListener(this);

        videoEditVideosLs.setOnItemClickListener(this);

        // Builds the edited list before the first radio button is clicked, so the default tab
        // already has data.
        getEditedVideos();
        initDownloadDoneVideos();
        //默认选中第一项
        fragmentVideoEditRg.getChildAt(0).performClick();
    }

    /**
     * 初始化下载完成列表
     */

    private void initDownloadDoneVideos() {
        // Passes each cached entry's URL, as GBK bytes, to P2Pdoxadd and drops duplicates by
        // equals. For example, three cached entries with one repeat become two.
        List<LocalVideoInfo> doneList = XGUtil.loadCacheList();
        List<LocalVideoInfo> newList = new ArrayList<>();

        for (LocalVideoInfo item : doneList) {
            try {
                XGApplication.getp2p().P2Pdoxadd(item.getUrl().getBytes("GBK"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (!newList.contains(item)) {
                newList.add(item);
            }
        }
        // Writes the cache back only when duplicates were removed, so an unchanged list is not
        // saved again.
        if (newList.size() != doneList.size()) {
            XGUtil.saveCacheList(newList);
        }

        // Change animations are turned off for the download list, whose data is swapped through
        // setDatas; the adapter itself is attached in getDownLoadDoneVideos.
        videoEditVideosDownLoadRv.setItemAnimator(null);
        videoEditVideosDownLoadRv.setLayoutManager(new LinearLayoutManager(context));
        videoEditVideosDownLoadRv.addItemDecoration(new SpacesItemDecoration(1));
    }

    @Override
    public void onResume() {
        super.onResume();
        getEditedVideos();
        getDownLoadDoneVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myRxFFmpegSubscriber != null) {
            myRxFFmpegSubscriber.dispose();
        }
        if (mListAdapter != null) {
            mListAdapter.mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        getDownLoadDoneVideos();
    }


    /**
     * Walks the saved play-download groups, skipping groups with no videos and groups already
     * seen. A video counts as finished when checkIsDone is true or its stored done flag is set: it
     * then gets finished status, the group's image, a place in the displayed list and a merge into
     * the cache list. An unfinished video marked "started" drops back to "stopped", unless
     * XGApplication.downTaskPositionList holds it, in which case P2Pdoxdownload restarts it and
     * the returned value becomes its tid. Only the groups that were kept are saved.
     */
    private void getDownLoadDoneVideos() {
        List<PlayDownLoadInfo> list1 = XGUtil.loadPlaydownList();
        List<PlayDownLoadInfo> lists = new ArrayList<>();
        List<LocalVideoInfo> lists2 = new ArrayList<>();
        for (int i = 0; i < list1.size(); i++) {
            PlayDownLoadInfo item = list1.get(i);
            List<LocalVideoInfo> videoList = item.getItemVideos();
            if (videoList != null && videoList.size() > 0 && !lists.contains(item)) {
                lists.add(item);
                for (LocalVideoInfo item1 : videoList) {

                    // Stays -1 and is stored as the tid string "-1" if GBK encoding fails.
                    int tid = -1;

                    try {
                        tid = XGApplication.getp2p().P2Pdoxadd(item1.getUrl().getBytes("GBK"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (checkIsDone(item1) || item1.isDone()) {
                        item1.setSpeed_info("下载完成");
                        item1.setRunning("finished");
                        item1.setPercent("1000");
                        item1.setTid(tid + "");
                        item1.setDone(true);
                        item1.setVideoImage(item.getVideoImage());
                        lists2.add(item1);

                        // The cache is reloaded for each finished video, so the next video in the
                        // loop sees the save made here.
                        ArrayList<LocalVideoInfo> mTasks = XGUtil.loadCacheList();
                        if (!mTasks.contains(item1)) {
                            // A new finished video goes to the front of the cache, so the newest
                            // appears first.
                            mTasks.add(0, item1);
                            XGUtil.saveCacheList(mTasks);
                        } else {
                            boolean isUpdate = false;
                            // Fills the image of every cached entry that has none, not only this
                            // video, using the current group's image; the cache is saved only if
                            // at least one was filled.
                            for (LocalVideoInfo itemTemp : mTasks) {
                                if (TextUtils.isEmpty(itemTemp.getVideoImage())) {
                                    isUpdate = true;
                                    itemTemp.setVideoImage(item.getVideoImage());
                                }
                            }

                            if (isUpdate) {
                                XGUtil.saveCacheList(mTasks);
                            }
                        }
                    } else {
                        if (item1.getRunning().equals("started")) {
                            item1.setRunning("stopped");
                        }
                        if (XGApplication.downTaskPositionList.contains(item1)) {
                            item1.setRunning("started");
                            try {
                                item1.setTid(XGApplication.getp2p().P2Pdoxdownload(item1.getUrl().getBytes("GBK")) + "");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }
        }
        // Keeps only the groups that had videos and were not repeats.
        XGUtil.savePlaydownList(lists);
        // The adapter is created once with this fragment as listener; later calls only swap its
        // data.
        if (mDownloadAdapter == null) {
            mDownloadAdapter = new DownloadDoneAdapter(lists2);
            mDownloadAdapter.setAdapterListen(this);
            videoEditVideosDownLoadRv.setAdapter(mDownloadAdapter);
        } else {
            mDownloadAdapter.setDatas(lists2);
        }
    }

    /**
     * Returns true only when P2Pdoxcheck returns 1. If encoding fails, check stays 0 and the
     * result is false.
     */
    private boolean checkIsDone(LocalVideoInfo item1) {
        int check = 0;


        try {
            check = XGApplication.getp2p().P2Pdoxcheck(item1.getUrl().getBytes("GBK"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        if (check == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lists FileUtil.VideoEdit, skips zero-length files and builds one bean per file with its
     * name, path, size text and last-modified time. A missing or empty directory gives an empty
     * list, which still reaches the adapter.
     */
    private void getEditedVideos() {
        File file = new File(FileUtil.VideoEdit);
        List<VideoEditFragmentAdapterBean> list = new ArrayList<>();
        if (file.listFiles() != null && file.listFiles().length > 0) {
            for (File item : file.listFiles()) {
                if (item.length() >= 1) {
                    VideoEditFragmentAdapterBean bean = new VideoEditFragmentAdapterBean();
                    bean.setName(item.getName());
                    bean.setPath(item.getAbsolutePath());
                    bean.setSize(FileUtil.getSize(item.length()));
                    bean.setCreateTime(item.lastModified());
                    list.add(bean);
                }
            }
            //从新到旧排序
            Collections.sort(list, new Comparator<VideoEditFragmentAdapterBean>() {
                @Override
                public int compare(VideoEditFragmentAdapterBean o1, VideoEditFragmentAdapterBean o2) {
                    // Putting o2 first sorts the list in descending order of time, so the newest
                    // edit comes first.
                    return Long.compare(o2.getCreateTime(), o1.getCreateTime());
                }
            });
        }
        if (adapter == null) {
            adapter = new VideoEditFragmentAdapter(this, list);
            videoEditVideosRv.setAdapter(adapter);
        } else {
            adapter.setDatas(list);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 111 with a non-empty KEY_DATA string is handled; that string is passed
        // straight to VideoEditActivity.
        if (requestCode == 111 && data != null) {
            String url = data.getStringExtra(XGConstant.KEY_DATA);
            if (!TextUtils.isEmpty(url)) {
                Bundle bundle = new Bundle();
                bundle.putString(XGConstant.KEY_DATA, url);
                redirectActivity(VideoEditActivity.class, bundle);
            }
        }
    }

    @Override
    public void itemVideoClick(VideoEditFragmentAdapterBean data) {
        File file = new File(data.getPath());
        if (!file.exists()) {
            ToastUtil.showToastShort("该视频已被删除");
        } else {
            LocalVideoInfo infoa = new LocalVideoInfo();
            infoa.setUrl("file://" + data.getPath());
            infoa.setTid("-1");
            infoa.setVideoImage("local");
            XGUtil.playXG(infoa, (BaseActivity) context);
        }
    }

    @Override
    public void itemDeleteVideoClick(VideoEditFragmentAdapterBean data) {
        // Matches by path. Only the first match has its file deleted and its row removed; if no
        // row matches, nothing happens.
        for (VideoEditFragmentAdapterBean item : adapter.getDatas()) {
            if (item.getPath().equals(data.getPath())) {
                File file = new File(data.getPath());
                file.delete();
                adapter.deleteData(item);
                break;
            }
        }
    }

    @Override
    public void itemPushDevieAlbumClick(VideoEditFragmentAdapterBean data) {
        try {
            ContentResolver resolver = context.getContentResolver();
            File file = new File(data.getPath());
            if (!file.exists()) {
                ToastUtil.showToastShort("视频不存在");
                return;
            }
            String path = data.getPath();
            String videoName = file.getName();
            // The base name stops at the first dot, while the extension below starts at the last
            // dot: "clip.v2.mp4" becomes "clip" + ".mp4".
            videoName = videoName.substring(0, videoName.indexOf("."));
            String fileName = "";
            String pathDCIM = "";

            //保存到系统相册
            pathDCIM = FileUtil.getSaveSDStorageDMICPictureDir("");
            File dir = new File(pathDCIM);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            fileName = videoName + path.substring(path.lastIndexOf("."));
            fileName = pathDCIM + fileName;

            // Try-with-resources closes both streams even when the copy fails partway.
            try (FileInputStream fis = new FileInputStream(path);
                 FileOutputStream fos = new FileOutputStream(fileName)) {
                int length = 0;
                byte[] bytes = new byte[1024];
                while ((length = fis.read(bytes)) != -1) {
                    fos.write(bytes, 0, length);
                }
                fos.flush();
            }
            // Points file at the new copy, so the MediaStore values describe the copy and not the
            // source.
            file = new File(fileName);


            ContentValues values = getVideoContentValues(context, file, System.currentTimeMillis());
            Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            context.sendBroadcast(intent);
            getEditedVideos();
            hasNewLocalData = true;
            ToastUtil.showToastShort("导出成功");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToastShort("导出失败\n" + e.getMessage());
        }
    }

    @Override
    public void itemPushDevieAlbumNoWartermarkClick(final VideoEditFragmentAdapterBean data) {
        // The dialog is opened with true. removeWater runs only when the callback reports
        // isInCompressList, using the rectangle the user typed.
        new InputXYPointDialog(true, new InputXYPointDialog.InputXYPointDialogListen() {
            @Override
            public void removeWaterExport(boolean isInCompressList, int x, int y, int w, int h) {
                if (isInCompressList) {
                    String oldPath = data.getPath();
                    removeWater(oldPath, x, y, w, h);
                }
            }
        }).show(getChildFragmentManager(), "InputXYPointDialog");
    }

    /**
     * The MIME type is always video/mp4 whatever the extension, and taken, modified and added all
     * share paramLong. DATA holds the absolute path and SIZE the current length.
     */
    private ContentValues getVideoContentValues(Context paramContext, File paramFile, long paramLong) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put(MediaStore.Video.Media.TITLE, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.DISPLAY_NAME, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        localContentValues.put(MediaStore.Video.Media.DATE_TAKEN, paramLong);
        localContentValues.put(MediaStore.Video.Media.DATE_MODIFIED, paramLong);
        localContentValues.put(MediaStore.Video.Media.DATE_ADDED, paramLong);
        localContentValues.put(MediaStore.Video.Media.DATA, paramFile.getAbsolutePath());
        localContentValues.put(MediaStore.Video.Media.SIZE, paramFile.length());
        return localContentValues;
    }

    /**
     * Id of the last tab that was accepted, used to check that button again when a switch is
     * refused; it is 0 until the first accepted switch.
     */
    int oldCheckId;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (loading_lay.getVisibility() != View.VISIBLE && !ClickTooQucik.isFastClick()) {
            switch (checkedId) {
                case R.id.fragment_video_edit_rb_my:
                    videoEditVideosRv.setVisibility(View.VISIBLE);
                    videoEditVideosLs.setVisibility(View.GONE);
                    videoEditVideosLsRefresh.setVisibility(View.GONE);
                    videoEditVideosDownLoadRv.setVisibility(View.GONE);
                    if (mListAdapter != null) {
                        mListAdapter.mHandler.removeCallbacksAndMessages(null);
                    }
                    oldCheckId = checkedId;
                    break;
                case R.id.fragment_video_edit_rb_download:

                    videoEditVideosRv.setVisibility(View.GONE);
                    videoEditVideosDownLoadRv.setVisibility(View.VISIBLE);
                    videoEditVideosLs.setVisibility(View.GONE);
                    videoEditVideosLsRefresh.setVisibility(View.GONE);
                    if (mListAdapter != null) {
                        mListAdapter.mHandler.removeCallbacksAndMessages(null);
                    }
                    getDownLoadDoneVideos();
                    oldCheckId = checkedId;
                    break;
                case R.id.fragment_video_edit_rb_local_video:
                    videoEditVideosRv.setVisibility(View.GONE);
                    videoEditVideosDownLoadRv.setVisibility(View.GONE);
                    videoEditVideosLs.setVisibility(View.VISIBLE);
                    videoEditVideosLsRefresh.setVisibility(View.VISIBLE);
                    if (hasNewLocalData) {
                        hasNewLocalData = false;
                        ininLocalVideoListView();
                    }
                    oldCheckId = checkedId;
                    break;
            }
        } else {
            RadioButton button = group.findViewById(oldCheckId);
            button.setChecked(true);
        }
    }

    @Override
    public void itemDownloadDoneVideoClick(LocalVideoInfo data) {
        if (disposable != null) {
            return;
        }

        if (data == null) {
            return;
        }

        if (!LoginInfoManager.getInstance().isVip()) {
            ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.bind_vip));
            return;
        }

        if (NumberUtils.isNumeric(data.getSize())) {
            long free = XGApplication.getp2p().P2PGetFree();
            if (free < Long.parseLong(data.getSize())) {
                ToastUtil.showToastLong("手机内存不足~请清理一下");
                return;
            }
        }

        String title = "";
        if (!TextUtils.isEmpty(data.getUrl())) {
            title = data.getUrl().substring(data.getUrl().lastIndexOf("/") + 1);
        } else {
            title = data.getTitle() + ".mp4";
        }
        exprotUrl = FileUtil.DCIM + "/" + title;

        File file = new File(exprotUrl);
        // A target longer than 1000 bytes is reused and the editor opens at once; a shorter or
        // missing file is exported again and overwritten.
        if (file.exists() && file.length() > 1000) {
            Bundle bundle = new Bundle();
            bundle.putString(XGConstant.KEY_DATA, file.getAbsolutePath());
            redirectActivity(VideoEditActivity.class, bundle);
            return;
        }

        exportLoadingLayout.setVisibility(View.VISIBLE);
        String newTitle = title;
        // The emitter never completes; every outcome goes through onNext. An Integer from 0 to 99
        // is progress, 100 is success, and a String is an error message that ends the export.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                FileOutputStream writerStream = null;
                long mTid = 0;
                try {
                    mTid = XGApplication.getp2p().xGFilmOpenFile(data.getUrl().getBytes("GBK"));
                    long mVideoLen = XGApplication.getp2p().P2Pgetlocalfilesize(data.getUrl().getBytes("GBK"));
                    // A zero length or a zero handle from the p2p object means the file can't be
                    // read; the early return still passes through finally, which closes any handle
                    // that was opened.
                    if (mVideoLen == 0 || mTid == 0) {
                        emitter.onNext("抱歉，此文件暂不支持导出");
                        return;
                    }
                    File outDir = new File(FileUtil.DCIM);
                    if (!outDir.exists()) {
                        outDir.mkdirs();
                    }
                    File outTsteam = new File(outDir.getAbsolutePath(), newTitle);
                    writerStream = new FileOutputStream(outTsteam.getAbsoluteFile());

                    // Reads in 64 KB chunks and shrinks the last read to what remains. For a
                    // length of 150000 the reads are 65536, 65536 and then 18928 bytes.
                    int BUFFERSIZE = 64 * 1024;
                    long offset = 0;
                    byte[] bytes = new byte[BUFFERSIZE];

                    while (offset < mVideoLen) {
                        if (mVideoLen - offset < BUFFERSIZE) {
                            BUFFERSIZE = (int) (mVideoLen - offset);
                        }

                        int readed = XGApplication.getp2p().xGFilmReadFile(mTid, offset, BUFFERSIZE, bytes);

                        // A read of zero or less stops the loop. The check after the loop then
                        // deletes the partial file and reports failure.
                        if (readed <= 0) {
                            break;
                        }
                        offset += readed;
                        writerStream.write(bytes, 0, readed);

                        // For 65536 of 150000 bytes this gives 43. Values of 100 are held back
                        // here, so 100 is sent only after the handle closes.
                        int progress = (int) ((float) offset / (float) mVideoLen * 100);
                        if (progress < 100) {
                            emitter.onNext(progress);
                        }

                    }
                    if (offset < mVideoLen) {
                        outTsteam.delete();
                        emitter.onNext("导出失败");
                        return;
                    }
                    // Setting mTid to 0 after closing keeps finally from closing the same handle a
                    // second time.
                    XGApplication.getp2p().xGFilmCloseFile(mTid);
                    mTid = 0;
                    emitter.onNext(100);
                } catch (IOException e) {
                    e.printStackTrace();
                    emitter.onNext(e.getMessage());
                } finally {
                    if (mTid != 0) {
                        XGApplication.getp2p().xGFilmCloseFile(mTid);
                    }
                    if (writerStream != null) {
                        try {
                            writerStream.flush();
                            writerStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the Disposable sets the guard that blocks further exports until
                        // a result clears it.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        // An error string ends the export: the toast shows it, the overlay hides,
                        // and the guard clears so a new export can start.
                        if (o instanceof String) {
                            ToastUtil.showToastLong((String) o);
                            exportLoadingLayout.setVisibility(View.GONE);
                            disposable = null;
                            return;
                        }
                        if (!(o instanceof Integer)) return;
                        // On success, local data is marked stale and a dialog opens. Its OK button
                        // scans exprotUrl into the media store and opens VideoEditActivity only
                        // after the scan callback returns.
                        if ((Integer) o == 100) {
                            hasNewLocalData = true;
                            new MessageButtonDialog<Boolean>(context,
                                    XGApplication.getStringByResId(R.string.message_dialog_title), "导出相册成功,开始编辑", true, new MessageButtonDialog.MyDialogOnClick() {
                                @Override
                                public void btnNo(MessageButtonDialog dialog) {
                                }

                                @Override
                                public void btnOk(MessageButtonDialog dialog) {
                                    File file = new File(exprotUrl);

                                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            mediaScanIntent.setData(uri);
                                            context.sendBroadcast(mediaScanIntent);

                                            Bundle bundle = new Bundle();
                                            bundle.putString(XGConstant.KEY_DATA, file.getAbsolutePath());
                                            redirectActivity(VideoEditActivity.class, bundle);
                                        }
                                    });
                                }
                            }).show();

                            exportLoadingLayout.setVisibility(View.GONE);
                            exportLoadingProgress.setText("导出进度 0%");
                            disposable = null;
                        } else {
                            // Progress values below 100 only update the overlay text.
                            exportLoadingProgress.setText("导出中，请勿操作，否则可能造成程序异常\n导出进度 " + o + "%");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        exportLoadingLayout.setVisibility(View.GONE);
                        exportLoadingProgress.setText("导出进度 0%");
                        disposable = null;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        exportLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * Target path of the current or latest download export; the success dialog's OK handler reads
     * it when clicked.
     */
    private String exprotUrl;

    /**
     * Shows the overlay and disposes any earlier scan, then queries on an io thread. Entries whose
     * size is "error" or whose file is missing are skipped, and the rest are sorted newest first
     * by dataModified and emitted once. bindUntilEvent(STOP) ends the stream with onComplete if
     * the fragment stops first; the overlay is then still visible, so hasNewLocalData is set again
     * to force a reload on the next visit.
     */
    private void ininLocalVideoListView() {
        loading_lay.setVisibility(View.VISIBLE);
        if (localVideoDisposable != null && !localVideoDisposable.isDisposed()) {
            localVideoDisposable.dispose();
        }
        Observable.create(new ObservableOnSubscribe<List<LocalVideosActivity.VideoWorkItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalVideosActivity.VideoWorkItem>> emitter) throws Exception {
                mAllVideoList.clear();
                mAllImages = allImages(3);
                if (mAllImages != null) {
                    int count = mAllImages.getCount();
                    for (int i = 0; i < count; i++) {
                        LocalVideoObject object = mAllImages.getImageAt(i);
                        LocalVideosActivity.VideoWorkItem ewi = new LocalVideosActivity.VideoWorkItem();
                        ewi.object = object;
                        ewi.name = object.getTitle();
                        ewi.duration = object.getDuration();
                        ewi.size = object.getSize();
                        ewi.datapath = object.getMediapath();
                        ewi.dataModified = object.getDateModified();
                        ewi.id = object.getMediaId();

                        long bukid = object.getBucketId();
                        if (!ewi.size.equals("error")) {
                            if (LocalVideosActivity.PublicTools.getBucketId("/mnt/sdcard/Camera/Videos") == bukid) {
                                ewi.dataModified = object.getDateModified();
                            }
                            if (new File(ewi.datapath).exists()) {
                                mAllVideoList.add(ewi);
                            }

                        }
                    }
                }

                Collections.sort(mAllVideoList, new Comparator<LocalVideosActivity.VideoWorkItem>() {
                    @Override
                    public int compare(LocalVideosActivity.VideoWorkItem lhs,
                                       LocalVideosActivity.VideoWorkItem rhs) {
                        return (int) (rhs.dataModified - lhs.dataModified);
                    }
                });

                emitter.onNext(mAllVideoList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<LocalVideosActivity.VideoWorkItem>>bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new Observer<List<LocalVideosActivity.VideoWorkItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        localVideoDisposable = d;
                    }

                    @Override
                    public void onNext(List<LocalVideosActivity.VideoWorkItem> itemList) {
                        // From here mActiveList and mAllVideoList are the same list, so menu
                        // actions by position index into the scanned data.
                        mActiveList = mAllVideoList;
                        // The adapter is built once with the thumbnail table and this fragment as
                        // listener; later loads only swap its items.
                        if (mListAdapter == null) {
                            mListAdapter = new LocalDisplayListAdapter(context);
                            mListAdapter.setThumbHashtable(mThumbHash, mDefaultBitmap);
                            mListAdapter.setListItems(mActiveList);
                            mListAdapter.setAdapterListen(VideoEditFragment.this);
                            videoEditVideosLs.setAdapter(mListAdapter);
                        } else {
                            mListAdapter.setListItems(mActiveList);
                        }
                        loading_lay.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The overlay check shows this load had not delivered a result, so the
                        // flag is set again to retry on the next visit to the local tab.
                        if (loading_lay.getVisibility() == View.VISIBLE) {
                            loading_lay.setVisibility(View.GONE);
                            hasNewLocalData = true;
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (loading_lay.getVisibility() == View.VISIBLE) {
                            loading_lay.setVisibility(View.GONE);
                            hasNewLocalData = true;
                        }
                    }
                });
    }

    /**
     * Clears mAllImages and returns LocalImageManager's list for this context, with 4, 1 and
     * LS_type passed through unchanged.
     */
    private LocalVideoList allImages(int LS_type) {
        mAllImages = null;
        return LocalImageManager.instance().allImages(context, context.getContentResolver(), 4, 1, LS_type);
    }

    @Override
    public void onItemMenuClick(final int position) {
        new LocalVideoMenuDialog(new LocalVideoMenuDialogListent() {
            @Override
            public void click(int id) {
                switch (id) {
                    case R.id.local_video_menu_dialog_open://打开视频
                        startActivity(position);
                        break;
                    case R.id.local_video_menu_dialog_rename://重命名
                        new EditTextDialog(new EditTextDialog.EditTextDialogListen() {
                            @Override
                            public void editTextContent(String text) {
                                String oldPath = mActiveList.get(position).datapath;
                                File file = new File(mActiveList.get(position).datapath);
                                // Keeps the directory and extension and replaces only the base
                                // name: "/v/old.mp4" renamed to "new" becomes "/v/new.mp4", and
                                // the stored name becomes "new.mp4".
                                String newPath = oldPath.substring(0, oldPath.lastIndexOf("/") + 1) + text + oldPath.substring(oldPath.lastIndexOf("."));
                                File newFile = new File(newPath);
                                // If renameTo fails, a toast appears and the list entry is left as
                                // it was.
                                if (!file.renameTo(newFile)) {
                                    ToastUtil.showToastShort("修改失败");
                                    return;
                                }
                                mActiveList.get(position).name = newPath.substring(oldPath.lastIndexOf("/") + 1);
                                mActiveList.get(position).datapath = newPath;

                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + newFile));
                                context.sendBroadcast(intent);

                                mListAdapter.setListItems(mActiveList);
                                ToastUtil.showToastShort("修改成功");
                            }
                        }).show(getChildFragmentManager(), "EditTextDialog");
                        break;
                    case R.id.local_video_menu_dialog_touping://投屏
                        Intent intent = new Intent(context, LeboActivity.class);
                        intent.putExtra(XGConstant.KEY_DATA, "file://" + mActiveList.get(position).datapath);
                        redirectActivity(intent);
                        break;
                    case R.id.local_video_menu_dialog_share://分享
                        // The share menu is reached by casting the host to MainActivity; a failed
                        // cast or call is caught and only logged.
                        try {
                            ((MainActivity) getActivity()).showDialogMenu("我在飞鸽影音看最新电影，快来一起看吧~", "ShareVideoCheck", false, "", "", "", "");
                        } catch (Exception e) {
                            Log.e("ShareCheck--哎呀呀 分享不很稳定啊", "e:" + e.toString());
                        }
                        break;
                    case R.id.local_video_menu_dialog_info://信息
                        // Reads the name, size and path from the file on disk, not from the list
                        // entry.
                        File file = new File(mActiveList.get(position).datapath);
                        String name = "文件名：" + file.getName();
                        String size = "文件大小：" + FileUtil.getSize(file.length());
                        String path = "文件路径" + file.getAbsolutePath();
                        MessageButtonDialog dialog = new MessageButtonDialog<Boolean>(context, "视频信息", name + "\n" + size + "\n" + path, true, new MessageButtonDialog.MyDialogOnClick() {
                            @Override
                            public void btnNo(MessageButtonDialog dialog) {
                            }

                            @Override
                            public void btnOk(MessageButtonDialog dialog) {
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.local_video_menu_dialog_remove_watermark:
                        // The dialog is opened with false; removeWater runs only when
                        // isInCompressList is true.
                        new InputXYPointDialog(false, new InputXYPointDialog.InputXYPointDialogListen() {
                            @Override
                            public void removeWaterExport(boolean isInCompressList, int x, int y, int w, int h) {
                                if (isInCompressList) {
                                    String oldPath = mActiveList.get(position).datapath;
                                    removeWater(oldPath, x, y, w, h);
                                }
                            }
                        }).show(getChildFragmentManager(), "InputXYPointDialog");
                        break;
                    case R.id.local_video_menu_dialog_delete:
                        new MessageButtonDialog<Boolean>(context, "", "确定删除吗？", false, new MessageButtonDialog.MyDialogOnClick() {
                            @Override
                            public void btnNo(MessageButtonDialog dialog) {
                            }

                            @Override
                            public void btnOk(MessageButtonDialog dialog) {
                                //删除视频
                                String localPath = mActiveList.get(position).datapath;
                                File file = new File(localPath);
                                if (file.exists()) {
                                    file.delete();
                                    MediaScannerConnection.scanFile(dialog.getContext(),
                                            new String[]{localPath}, null, null);
                                    ToastUtil.showToastShort("删除成功");
                                } else {
                                    ToastUtil.showToastShort("视频不存在");
                                }
                                mActiveList.remove(position);
                                mListAdapter.setListItems(mActiveList);
                            }
                        }).show();
                        break;
                }
            }
        }).show(getChildFragmentManager(), "localVideoMenuDialog");
    }

    /**
     * 删除水印
     *
     * @param oldPath
     */
    private void removeWater(final String oldPath, int x, int y, int w, int h) {
        // Writes the output to the DCIM picture directory as the base name (up to the first dot) +
        // "_清除水印" + the original extension. FFmpeg applies delogo to the rectangle with the
        // superfast preset: x=10, y=20, w=100, h=40 gives "delogo=x=10:y=20:w=100:h=40:show=0".
        // Progress shows as a percentage in the loading dialog.
        File file = new File(oldPath);
        if (!file.exists()) {
            ToastUtil.showToastShort("视频不存在");
            return;
        }
        String videoName = file.getName();
        videoName = videoName.substring(0, videoName.indexOf("."));

        videoName = FileUtil.getSaveSDStorageDMICPictureDir(videoName + "_清除水印" + oldPath.substring(oldPath.lastIndexOf(".")));
        final String newPath = videoName;

        RxFFmpegCommandList commandList = new RxFFmpegCommandList();
        commandList.append("-i");
        commandList.append(oldPath);
        commandList.append("-vf");
        commandList.append(String.format("delogo=x=%d:y=%d:w=%d:h=%d:show=0", x, y, w, h));
        commandList.append("-preset");
        commandList.append("superfast");
        commandList.append(newPath);
        String[] commandArray = commandList.build();

        showLoadingDialog(true, "正在去除水印，请稍后");
        // The subscriber is kept in a field so onDestroy can dispose a run that is still going.
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(new MyRxFFmpegSubscriber.Listen() {

            @Override
            public void onFinish() {
                // Only an output path containing the DCIM directory name gets a MediaStore row, a
                // scan broadcast and an edited-list refresh; otherwise the dialog simply closes
                // with a success toast.
                if (newPath.contains(Environment.DIRECTORY_DCIM)) {
                    try {
                        ContentResolver resolver = context.getContentResolver();
                        File file = new File(newPath);
                        ContentValues values = getVideoContentValues(context, file, System.currentTimeMillis());
                        resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file));
                        context.sendBroadcast(intent);
                        getEditedVideos();
                        hasNewLocalData = true;
                        ToastUtil.showToastShort("导出成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToastShort("导出失败\n" + e.getMessage());
                    }
                    showLoadingDialog(false);
                } else {
                    hasNewLocalData = true;
                    showLoadingDialog(false);
                    ToastUtil.showToastShort("成功");
                }
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                showLoadingDialog(true, "正在去除水印，请稍后\n" + progress + "%");
            }

            @Override
            public void onCancel() {
                showLoadingDialog(false);
            }

            @Override
            public void onError(String message) {
                showLoadingDialog(false);
                ToastUtil.showToastShort(message);
            }
        });


        // The command runs through RxFFmpegInvoke, and every callback above goes to
        // myRxFFmpegSubscriber.
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commandArray)
                .subscribe(myRxFFmpegSubscriber);
    }

    @OnClick({R.id.video_edit_videos_ls_refresh, R.id.loading_lay})
    public void onViewClicked(View view) {
        if (view.getId() != R.id.loading_lay) {
            if (loading_lay.getVisibility() != View.VISIBLE) {
                ininLocalVideoListView();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString(XGConstant.KEY_DATA, mActiveList.get(position).datapath);
        redirectActivity(VideoEditActivity.class, bundle);
    }

    /**
     * Plays a local video with the same fields itemVideoClick uses; this private method takes an
     * int and does not start an activity directly.
     */
    private void startActivity(int position) {
        LocalVideoInfo infoa = new LocalVideoInfo();
        infoa.setUrl("file://" + mActiveList.get(position).datapath);
        infoa.setTid("-1");
        infoa.setVideoImage("local");
        XGUtil.playXG(infoa, (BaseActivity) context);
    }
}
