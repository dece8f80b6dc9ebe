/*
 * Shows one video's offline download items in a list and lets the user stop, start, open, delete
 * or export them, keeping the persisted download list in step with what the screen shows.
 * createdViewByBase loads the stored entry through getData. Progress events from the bound
 * download service then update visible rows in place, but only while showSpeedByServices is true.
 * onPause writes the adapter's list back through upDataVideoInfo and raises
 * XGConstant.hasChangeDownloadLsitData, which onResume checks to reload. A finished item can be
 * copied into FileUtil.DCIM on an io thread, with the single running copy tracked by disposable.
 */
package com.dradenix.media.ui.new_download_manage.play_download.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.DeleteVideoRequest;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.net.bean.PlayDownLoadInfo;
import com.dradenix.media.services.DownLoadSevice;
import com.dradenix.media.ui.play.VlcVideoBean;
import com.dradenix.media.ui.video_info.VideoInfoActivity;
import com.dradenix.media.ui.video_info.web.WebVideoInfoActivity;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.FileUtil;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.NumberUtils;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.SpacesItemDecoration;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.XGUtil;
import com.dradenix.media.utils.tools.manager.LoginInfoManager;
import com.dradenix.media.utils.views.MessageButtonDialog;
import com.dradenix.media.utils.views.popu.PlayDownPopupWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayDownTvActivity extends BaseActivity implements PlayDownActivityAdapter.AdapterListen {

    public static Disposable threadRun;
    @BindView(R.id.play_down_activity_rv)
    RecyclerView playDownActivityRv;
    @BindView(R.id.play_down_activity_go_detail)
    TextView playDownActivityGoDetail;




    /**
     * vod_id of the first item seen in getData, used as the target of the detail-page button; it
     * is set once and never overwritten afterwards.
     */
    private String videoId;
    private PlayDownActivityAdapter mAdapter;


    /**
     * Starts as the object passed in the bundle and is replaced in getData by the matching
     * persisted entry, so the adapter and later saves work on the stored item list.
     */
    private PlayDownLoadInfo playDownLoadInfo;


    private LinearLayoutManager myLayoutManager;
    private RxPermissions rxPermissions;
    private PlayDownPopupWindow playDownPopupWindow;
    /**
     * Row index of the most recent showMenu call; the popup listener is created once and reused,
     * so it reads this field instead of capturing the position.
     */
    private int menuPosition;


    /**
     * Non-null only while an export copy is subscribed; exprotVideo refuses to start another while
     * it is set, and onDestroy disposes it so the copy loop sees isDisposed and stops.
     */
    private Disposable disposable;
    /**
     * Full path of the exported file, kept so the success dialog can hand it to the media scanner
     * after the copy finishes.
     */
    private String exprotUrl;

    @BindView(R.id.play_down_tv_export_loading_layout)
    LinearLayout exportLoadingLayout;
    @BindView(R.id.play_down_tv_export_loading_progress)
    TextView exportLoadingProgress;

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_play_down_tv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields, including the recycler view used in createdViewByBase, are only
        // usable after this bind call.
        ButterKnife.bind(this);
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        findViewById(R.id.toolbar_split_line).setVisibility(View.GONE);

        // Without this serialized entry the method returns before registering with EventBus, so no
        // list is built and no download events are received.
        this.playDownLoadInfo = (PlayDownLoadInfo) getBundle().getSerializable(XGConstant.KEY_DATA);
        if (playDownLoadInfo == null) {

            return;
        }
        EventBus.getDefault().register(this);
        initToolBar("", playDownLoadInfo.getVideoName());


        myLayoutManager = new LinearLayoutManager(this);
        playDownActivityRv.setLayoutManager(myLayoutManager);
        // Removing the item animator stops the default change animation from running on every
        // notifyDataSetChanged during frequent progress updates.
        playDownActivityRv.setItemAnimator(null);
        // Adds item spacing of 2 through SpacesItemDecoration.
        playDownActivityRv.addItemDecoration(new SpacesItemDecoration(2));


        // Builds the list from the persisted download data rather than from the bundle copy, so
        // statuses reflect what was saved.
        getData();
    }

    //加载本视频的下载列表
    private void getData() {
        // Scans the persisted entries for the one with this screen's video id, normalises its
        // finished items and adopts it as playDownLoadInfo; if none matches, the bundle object is
        // kept and its item list is shown as is.
        List<PlayDownLoadInfo> infos = XGUtil.loadPlaydownList();
        for (PlayDownLoadInfo info : infos) {
            if (info.getVideoId() != playDownLoadInfo.getVideoId()) {
                continue;
            }
            List<LocalVideoInfo> videos = info.getItemVideos();
            for (LocalVideoInfo videoInfo : videos) {
                if (TextUtils.isEmpty(videoId)) {
                    videoId = videoInfo.getVod_id();
                }
                // Every finished item is reset to a consistent finished state: status text,
                // running "finished", size read from the p2p layer and percent "1000", the full
                // value of the 0–1000 scale used by updateProgressPartly3.
                if (videoInfo.isDone()) {
                    videoInfo.setSpeed_info("下载完成");
                    videoInfo.setRunning("finished");
                    long localSize = 0;
                    try {
                        if (!TextUtils.isEmpty(videoInfo.getUrl())) {
                            // The p2p layer takes the URL as GBK bytes; an encoding failure leaves
                            // localSize at 0.
                            localSize = XGApplication.getp2p().P2Pgetlocalfilesize(videoInfo.getUrl().getBytes("GBK"));
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The display size is only filled when missing or shown as "0.0 KB", so a size
                    // already stored for the item is kept.
                    if (TextUtils.isEmpty(videoInfo.getInfo()) || videoInfo.getInfo().equals("0.0 KB")) {
                        videoInfo.setInfo(FileUtil.getSize(localSize));
                    }
                    videoInfo.setSize(localSize + "");
                    videoInfo.setPercent("1000");
                    videoInfo.setDone(true);
                    videoInfo.setVideoImage(info.getVideoImage());
                    //第一次来所有下载的图
                    ArrayList<LocalVideoInfo> localVideoInfos = XGUtil.loadCacheList();
                    if (!localVideoInfos.contains(videoInfo)) {
                        localVideoInfos.add(0, videoInfo);
                        XGUtil.saveCacheList(localVideoInfos);
                    } else {
                        boolean hasChange = false;


                        for (LocalVideoInfo infoIn : localVideoInfos) {
                            if (TextUtils.isEmpty(infoIn.getVideoImage())) {
                                hasChange = true;
                                infoIn.setVideoImage(info.getVideoImage());
                            }
                        }
                        if (hasChange) {
                            XGUtil.saveCacheList(localVideoInfos);
                        }


                    }
                }
            }
            // Stops at the first matching entry, so duplicates later in the stored list are
            // ignored.
            playDownLoadInfo = info;
            break;
        }

        // The adapter is created once; later reloads from onResume only swap its data.
        if (mAdapter == null) {
            mAdapter = new PlayDownActivityAdapter(playDownLoadInfo.getItemVideos(), this);
            playDownActivityRv.setAdapter(mAdapter);
        } else {
            mAdapter.setDatas(playDownLoadInfo.getItemVideos());
        }

    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    /**
     * Ignores taps within 1000 ms of the previous one and taps while there are no items, so the
     * detail button also does nothing for an empty list.
     */
    @OnClick({R.id.play_down_activity_go_detail, R.id.play_down_activity_stop_all,R.id.play_down_activity_star_all})
    public void onViewClicked(View view) {
        if (ClickTooQucik.isFastClick(1000) || mAdapter == null || mAdapter.getDatas().size() == 0) {
            return;
        }

        if (view.getId() == R.id.play_down_activity_go_detail) {
            //跳转到视频详情页

            VlcVideoBean bean = new VlcVideoBean();
            bean.setVideoId(videoId);
            Bundle bundle = new Bundle();
            bundle.putSerializable(XGConstant.KEY_DATA, bean);
            // SysytemType 3 opens the web version of the detail page; any other value opens the
            // native one.
            if (XGConstant.SysytemType == 3) {
                redirectActivity(WebVideoInfoActivity.class, bundle);
            } else {
                redirectActivity(VideoInfoActivity.class, bundle);
            }


            return;
        }

        boolean needUpdate = false;
        if (view.getId() == R.id.play_down_activity_stop_all) {
            /** 停止下载 状态**/
            showSpeedByServices=false;
            // Stop-all pauses only items whose running state is "started", turns off progress
            // display, and removes each paused task from the shared active list by tid, saving
            // that list after each removal.
            for (LocalVideoInfo downloadInfo : mAdapter.getDatas()) {
                // 拿正在下载的任务停止
                try {
                    if ("started".equals(downloadInfo.getRunning())) {
                        needUpdate = true;
                        XGApplication.getp2p().P2Pdoxpause(downloadInfo.getUrl().getBytes("GBK"));
                        //下载任务停止回调
                        downloadInfo.setRunning("stopped");
                        downloadInfo.setSpeed_info("stopped");
                        for (LocalVideoInfo localVideoInfo : XGApplication.downTaskPositionList) {
                            if (localVideoInfo.getTid().equals(downloadInfo.getTid())) {
                                XGApplication.downTaskPositionList.remove(localVideoInfo);
                                XGUtil.saveDownList(XGApplication.downTaskPositionList);

                                // Leaving the loop right after the remove keeps the for-each from
                                // continuing over the list it just changed.
                                break;
                            }
                        }
                        needUpdate = true;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }

            /** 全部开始下载 状态**/
        } else if(view.getId() == R.id.play_down_activity_star_all){
            // 遍历所有状态为stopped
            showSpeedByServices=true;
            // Start-all resumes "stopped" items while the shared active list is below
            // downLoadingMax; the first item that finds the limit reached shows a toast and ends
            // the loop, so items after it stay stopped.
            for (final LocalVideoInfo downloadInfo : mAdapter.getDatas()) {
                try {
                    if ("stopped".equals(downloadInfo.getRunning()) ) {
                        needUpdate = true;

                        if (XGApplication.downTaskPositionList.size() < XGApplication.downLoadingMax) {
                            //当前没下载这个任务才运行
                            boolean hasLoading = false;
                            // Skips starting an item whose tid is already in the active list, so
                            // one task is not added twice.
                            for (LocalVideoInfo localVideoInfo : XGApplication.downTaskPositionList) {
                                if (localVideoInfo.getTid().equals(downloadInfo.getTid())) {
                                    hasLoading = true;
                                    break;
                                }
                            }
                            if (!hasLoading) {

                                //下载任务开始下载
                                downloadInfo.setTid( XGApplication.getp2p().P2Pdoxdownload(downloadInfo.getUrl().getBytes("GBK")) + "");
                                downloadInfo.setRunning("started");
                                downloadInfo.setSpeed_info("started");
                                XGApplication.downTaskPositionList.add(downloadInfo);

                            }
                        } else {
                            ToastUtil.showToastShort(String.format(
                                    getStringByResId(R.string.download_max_size),
                                    XGApplication.downLoadingMax));
                            break;
                        }
                        needUpdate = true;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        }

        // One full refresh after the loop instead of a refresh per changed item.
        if (needUpdate) {
            mAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void checkPermission() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // request() emits a single combined result for both storage permissions, true only when
        // both are granted; a denial, or a grant arriving before the adapter exists, shows the
        // SD-card permission toast.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)//
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean && mAdapter != null) {
                            mAdapter.setHasPermission(true);
                        } else {
                            ToastUtil.showToastLong(getStringByResId(R.string.permission_sd));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastLong(getStringByResId(R.string.permission_sd));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void upDataVideoInfo(List<LocalVideoInfo> datas) {
        // Replaces this video's entry in the persisted list with the given items, or removes the
        // entry when the list is empty, then saves the list. The flag tells onResume here or
        // elsewhere that the stored data changed and must be reloaded.
        playDownLoadInfo.setItemVideos(datas);
        List<PlayDownLoadInfo> infos = XGUtil.loadPlaydownList();

        Iterator<PlayDownLoadInfo> iterator = infos.iterator();
        while (iterator.hasNext()) {
            PlayDownLoadInfo info = iterator.next();
            if (info.getVideoId() == playDownLoadInfo.getVideoId()) {
                if (datas.size() == 0) {
                    iterator.remove();
                } else {
                    info.setItemVideos(datas);
                }
                break;
            }
        }
        XGUtil.savePlaydownList(infos);

        XGConstant.hasChangeDownloadLsitData = true;
    }


    /**
     * Both callbacks are empty; the binding exists only to keep DownLoadSevice running while this
     * screen is in front.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    /**
     * Gates onMessageByServicesEvent: true from onResume and start-all, false in onPause and
     * stop-all, so progress events received while paused or after stopping all are ignored.
     */
    private boolean showSpeedByServices = false;

    @Override
    protected void onResume() {
        super.onResume();
        showSpeedByServices = true;
        Intent intent = new Intent(this, DownLoadSevice.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the matching unbindService is
        // in onPause, so bind and unbind must stay paired across resume and pause.
        bindService(intent, connection, BIND_AUTO_CREATE);
        // Reload only when some screen has marked the stored download data as changed and the
        // bundle data was present.
        if (XGConstant.hasChangeDownloadLsitData && playDownLoadInfo != null) {
            getData();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        showSpeedByServices = false;
        unbindService(connection);
        if (mAdapter != null) {
            // Saves the adapter's current items, including statuses changed by progress events,
            // every time the screen leaves the foreground.
            upDataVideoInfo(mAdapter.getDatas());

        }
    }




    private void exitSaveData(List<LocalVideoInfo> datas) {
        List<PlayDownLoadInfo> infos = XGUtil.loadPlaydownList();

        Iterator<PlayDownLoadInfo> iterator = infos.iterator();
        while (iterator.hasNext()) {
            PlayDownLoadInfo info = iterator.next();
            if (info.getVideoId() == playDownLoadInfo.getVideoId()) {

                if (datas.size() == 0) {
                    iterator.remove();
                } else {
                    info.setItemVideos(datas);
                }
                break;
            }
        }
        XGUtil.savePlaydownList(infos);
        XGConstant.hasChangeDownloadLsitData = true;
    }




    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Disposing ends a running export: the copy loop checks isDisposed before each chunk.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        EventBus.getDefault().unregister(this);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenBusEven.OffLineDownEven messageEvent) {
        if (mAdapter==null){
            return;
        }
        // Event type 3 marks every item stopped at once without calling the p2p pause.
        if (messageEvent.getType()== 3){
            //就直接暂停所有下载
            for (LocalVideoInfo info  :mAdapter.getDatas()){
                info.setRunning("stopped");
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /*-----------------------有关下载界面进度更新-----------------------*/


    private long dsize = 0;
    private long fsize = 0;
    public boolean flag = false;


    //根据id更新，防止排序将数据格式打乱
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageByServicesEvent(EvenBusEven.DownLoadingEven even) {
        // Events are dropped before the list exists and while progress display is switched off.
        if (mAdapter == null || !showSpeedByServices) {
            return;
        }
        LogUtil.e("PlayDownTvActivity","显示下载信息");
        updateProgressPartly3(even.getTid(), even.getChecSize(), even.getDsize(), even.getFsize());

    }


    /**
     * Finds the row whose tid matches the event and updates it only if it lies inside the visible
     * range, writing straight to the row's holder instead of notifying the adapter. Rows scrolled
     * out of view keep their last stored values until redrawn from the data.
     */
    private synchronized void updateProgressPartly3(int tid, int checSize, long dsize, long fsize) {

        int position = -1;
        int size = mAdapter.getDatas().size();

        for (int i = 0; i < size; i++) {
            // The tid is compared as text, so "42" in the data matches an event tid of 42.
            if (mAdapter.getDatas().get(i).getTid().equals(tid + "")) {
                position = i;
                break;
            }
        }

        int visiblePos = myLayoutManager.findFirstVisibleItemPosition();
        int endPostion = myLayoutManager.findLastVisibleItemPosition();


        if (position != -1 && position >= visiblePos && position <= endPostion) {
            LogUtil.e("PlayDownActivity下载","position=="+position);
            //是在当前显示中
            LocalVideoInfo info = mAdapter.getDatas().get(position);

            View v = myLayoutManager.findViewByPosition(position);

            //防止出现view不见了
            if (v == null) {

                // When a visible position has no attached view, the item is removed from the
                // shared active task list.
                XGApplication.downTaskPositionList.remove(info);


            } else {


                // The holder is read from the row's tag_id4 tag; rows without such a tag are left
                // untouched.
                if (v.getTag(R.id.tag_id4) instanceof PlayDownActivityAdapter.MyHolder) {

                    PlayDownActivityAdapter.MyHolder holder = (PlayDownActivityAdapter.MyHolder) v.getTag(R.id.tag_id4);


                    LogUtil.e("PlayDownActivity下载是否完成", "===checSize=" + checSize);
                    // checSize selects the state: all three values zero means the download is
                    // still fetching info, 1 finished, -1 stopped, and anything else running with
                    // size data.
                    if (fsize == 0 && dsize == 0&&checSize==0) {
                        //获取信息
                        info.setSpeed_info(getStringByResId(R.string.download_get_info));
                        holder.itemOfflineSpeed.setText(getStringByResId(R.string.download_get_info));

                    }
                    else if (checSize == 1) {
                        //下载完成
                        info.setDone(true);
                        info.setRunning("finished");

                        info.setSpeed_info(getStringByResId(R.string.download_over));
                        holder.itemOfflineSpeed.setText(getStringByResId(R.string.download_over));
                        holder.itemOfflineProgress.setProgress(1000);
                    } else if (checSize == -1) {
                        info.setRunning("stopped");
                        info.setSpeed_info(getStringByResId(R.string.download_manage_stop));
                        holder.itemOfflineSpeed.setText(getStringByResId(R.string.download_manage_stop));
                    } else {

                        // A progress event for a row not marked "started" switches it back to
                        // started, for example after the type-3 event marked everything stopped.
                        if (!info.getRunning().equals("started")) {
                            info.setRunning("started");
                        }


                        holder.itemOfflineSpeed.setText(FileUtil.getSize(XGApplication.getp2p().P2Pgetspeed(tid)) + "/s");


                        // A zero total size is replaced by 1 to avoid dividing by zero.
                        if (fsize == 0)
                            fsize = 1;
                        // Progress uses a 0–1000 scale: dsize 512 of fsize 2048 gives
                        // 512*1000/2048 = 250, a quarter of the bar.
                        int progress = (int) (dsize * 1000 / fsize);
                        // The bar only moves forward; a smaller value from a later event is
                        // ignored and the stored percent keeps the higher figure.
                        if (progress >= holder.itemOfflineProgress.getProgress()) {
                            holder.itemOfflineProgress.setProgress(progress);
                            info.setPercent(progress + "");
                        }

                        info.setSpeed_info(holder.itemOfflineSpeed.getText().toString());
                        // The total size is written once, when the item has none or shows "0.0
                        // KB".
                        if (TextUtils.isEmpty(info.getInfo()) || info.getInfo().equals("0.0 KB")) {
                            info.setInfo(FileUtil.getSize(Long.valueOf(fsize)));
                            holder.itemOfflineFree.setText(FileUtil.getSize(Long.valueOf(fsize)));
                        }

                    }
                }
            }
        }

    }



    /**
     * @param vid 删除视频id
     */

    @Override
    public void deleteVideo(int vid, String url) {
        // Sends the server-side delete only for a logged-in user, with tag 1 and the user's stored
        // token; bindUntilEvent(DESTROY) ends the request when the activity is destroyed, and all
        // callbacks are empty, so the result does not affect the list.
        if (LoginInfoManager.getInstance().isLogin()) {
            DeleteVideoRequest request = new DeleteVideoRequest();
            request.setId(vid);
            request.setTag(1);
            request.setUrl(url);
            request.setToken(SharedPreferencesUtil.getInstance().getUserInfo().getToken());
            ApiImp.getInstance().deleteVideo(request, bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ErrorResponse response) {

                }

                @Override
                public void onNext(BaseApiResultData<String> stringBaseApiResultData) {

                }


            });
        }
    }

    @Override
    public void showMenu(final int position) {
        menuPosition = position;
        if (playDownPopupWindow == null) {
            playDownPopupWindow = new PlayDownPopupWindow(this);
            // The popup content is measured once, when the popup is first created and its listener
            // set.
            playDownPopupWindow.getContentView().measure(playDownPopupWindow.makeDropDownMeasureSpec(playDownPopupWindow.getWidth()), playDownPopupWindow.makeDropDownMeasureSpec(playDownPopupWindow.getHeight()));
            playDownPopupWindow.setListen(new PlayDownPopupWindow.Listen() {
                @Override
                public void popuItemClick(int id) {
                    // Delete and open are done by clicking the row's own buttons, so they follow
                    // the same paths as tapping the row directly; the holder is looked up from
                    // menuPosition when the item is picked.
                    PlayDownActivityAdapter.MyHolder holder = (PlayDownActivityAdapter.MyHolder) playDownActivityRv.getChildViewHolder(myLayoutManager.findViewByPosition(menuPosition));
                    switch (id) {
                        case R.id.popu_play_down_delete: {
                            holder.itemOfflineDelete.performClick();
                        }
                        break;
                        case R.id.popu_play_down_export: {
                            LocalVideoInfo info = mAdapter.getDatas().get(menuPosition);

                            // Only finished items can be exported; others show a toast.
                            if (info.isDone()) {
                                exprotVideo(info);
                            } else {
                                ToastUtil.showToastShort(getStringByResId(R.string.export_not_downloaded));
                            }
                        }
                        break;
                        case R.id.popu_play_down_open: {
                            holder.itemOfflineImageLayout.performClick();
                        }
                        break;
                    }

                    // The popup closes after any choice, including an unknown id.
                    playDownPopupWindow.dismiss();

                }
            });


        }
        // The popup is anchored at the row's menu view; the x offset is that view's rotationX and
        // the y offset its rotationY minus the distance already scrolled.
        PlayDownActivityAdapter.MyHolder holder = (PlayDownActivityAdapter.MyHolder) playDownActivityRv.getChildViewHolder(myLayoutManager.findViewByPosition(position));
        int offesetX = (int) holder.itemOfflineMenu.getRotationX();
        int canScrollY = getRecyclerViewScrollY();

        int offesetY = (int) holder.itemOfflineMenu.getRotationY() - canScrollY;

        // When less than 200 pixels of scrolling remain below the view, the y offset becomes
        // rotationY minus 230 instead.
        if (getCanScrollY() < 200) {
            offesetY = (int) (holder.itemOfflineMenu.getRotationY() - 230);

        }
        playDownPopupWindow.showAsDropDown(holder.itemOfflineMenu, offesetX, offesetY,Gravity.START);

    }

    /**
     * Estimates the distance still scrollable below the view, assuming every row has the height of
     * the first attached child: with 10 items, first visible 2, row height 100, list height 500
     * and first child bottom at 60, it is (10-2-1)*100 - 500 + 60 = 260.
     */
    private int getCanScrollY() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) playDownActivityRv.getLayoutManager();
        View c = playDownActivityRv.getChildAt(0);
        // 第1个可见的view的位置, 即onCreateViewHolder方法中的position
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        // 当前总共的itemview总个数 (即adapter的list集合的个数)
        int itemCount = layoutManager.getItemCount();
        // recyclerView的高
        int recyclerViewHeight = playDownActivityRv.getHeight();

        return ((itemCount - firstVisiblePosition - 1) * c.getHeight() - recyclerViewHeight) + layoutManager.getDecoratedBottom(c);
    }

    //这个就是代表已经移动的距离

    private int getRecyclerViewScrollY() {
        // Estimates the distance already scrolled from the first visible position and the first
        // child's bottom, again assuming equal row heights: first visible 2, height 100, bottom 60
        // gives 3*100 - 60 = 240.
        LinearLayoutManager layoutManager = (LinearLayoutManager) playDownActivityRv.getLayoutManager();
        View c = playDownActivityRv.getChildAt(0);
        // 第1个可见的view的位置, 即onCreateViewHolder方法中的position
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        // 当前总共的itemview总个数 (即adapter的list集合的个数)
        int itemCount = layoutManager.getItemCount();
        // recyclerView的高
        int recyclerViewHeight = playDownActivityRv.getHeight();


        return (firstVisiblePosition + 1) * c.getHeight() - layoutManager.getDecoratedBottom(c);
    }




    /*-----------导出相册------*/



    public void exprotVideo(LocalVideoInfo mapData) {
        // A non-null disposable means an export is still running, so a second export is refused.
        // It is cleared when a String or 100 arrives or the export fails.
        if (disposable != null) {
            return;
        }
        //剩余内存是否足够


        if (NumberUtils.isNumeric(mapData.getSize())) {
            // The free-space check only runs when the stored size is numeric; otherwise the export
            // goes ahead without it.
            if (XGApplication.getp2p().P2PGetFree()< Long.parseLong(mapData.getSize())){
                ToastUtil.showToastLong("手机内存不足~请清理一下");
                return;
            }
        }


        String title;
        // The file name is the URL's last path segment, so ".../a/b/c.mp4" gives "c.mp4"; with no
        // slash, lastIndexOf returns -1 and the whole URL is used. Without a URL the title plus
        // ".mp4" is used.
        if (!TextUtils.isEmpty(mapData.getUrl())) {
            title = mapData.getUrl().substring(mapData.getUrl().lastIndexOf("/") + 1);

        } else {
            title = mapData.getTitle() + ".mp4";
        }
        //文件名


        exprotUrl = FileUtil.DCIM + "/" + title;

        exportLoadingLayout.setVisibility(View.VISIBLE);

        // The copy runs on an io thread and reports on the main thread through one channel: a
        // String is a message ending the export, an Integer below 100 is progress, and 100 is
        // success. onComplete is never signalled.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                FileOutputStream outputStream = null;
                long tid = 0;
                try {

                    tid = XGApplication.getp2p().xGFilmOpenFile(mapData.getUrl().getBytes("GBK"));
                    long filesize = XGApplication.getp2p()
                            .P2Pgetlocalfilesize(mapData.getUrl().getBytes("GBK"));
                    // A zero local size or a zero handle from opening the file stops the export
                    // with a message; the finally block still runs and closes only a non-zero
                    // handle.
                    if (filesize == 0 || tid == 0) {

                        emitter.onNext("抱歉，此文件暂不支持导出");
                        return;
                    }

                    File direct = new File(FileUtil.DCIM);
                    if (!direct.exists()) {
                        //创建文件夹
                        direct.mkdirs();
                    }


                    File file = new File(direct.getAbsolutePath(), title);
                    //输出一个文件路径

                    outputStream = new FileOutputStream(file.getAbsoluteFile());
                    /**
                     * 读取内容 放至字节数组
                     */
                    byte[] bt = new byte[64 * 1024];
                    int l = 64 * 1024;
                    long current = 0;
                    int r = 0;
                    while (current < filesize && !emitter.isDisposed()) {
                        // Copies in 64 KiB chunks and shortens the last read to the remainder: for
                        // a file of 200000 bytes, after three full reads current is 196608, so the
                        // fourth read asks for 3392 bytes.
                        if (filesize - current < l) {
                            //未读部分不足l时
                            l = (int) (filesize - current);
                        }
                        r = XGApplication.getp2p().xGFilmReadFile(tid, current, l, bt);
                        // A read of zero or less ends the copy early. The partial file is then
                        // removed and no success is emitted.
                        if (r <= 0) {
                            break;
                        }
                        current += r;

                        //写入文件
                        outputStream.write(bt, 0, r);
                        // Progress is the whole percentage copied, for example 3 MB of 4 MB gives
                        // 75; a value of 100 is held back until the full-size check passes, so
                        // only a complete copy reports 100.
                        int percent = (int) (current / Float.valueOf(filesize) * 100);
                        if (percent < 100) {
                            emitter.onNext(percent);
                        }

                    }
                    // A short copy, from an early break or disposal, deletes the partial file and
                    // reports a message instead of success.
                    if (current < filesize) {
                        file.delete();
                        emitter.onNext("抱歉，此文件暂不支持导出");
                        return;
                    }

                    emitter.onNext(100);
                } catch (IOException e) {
                    e.printStackTrace();
                    // An IO failure is reported as its message, which also ends the export on the
                    // main thread.
                    emitter.onNext(e.getMessage());
                } finally {
                    // 关闭下载器
                    if (tid != 0) {
                        XGApplication.getp2p().xGFilmCloseFile(tid);
                    }
                    //最终关闭流
                    if (outputStream != null) {
                        try {
                            outputStream.flush();

                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object o) {
                // A String result shows the message, hides the loading layout and clears
                // disposable so another export can start.
                if (o instanceof String) {
                    ToastUtil.showToastLong((String) o);
                    exportLoadingLayout.setVisibility(View.GONE);
                    disposable = null;
                } else if (o instanceof Integer && ((int) (Integer) o) == 100) {
                    // On success the dialog's OK button asks the media scanner to index the new
                    // file, and the scan callback also broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE
                    // with the scanned URI so the gallery sees it.
                    new MessageButtonDialog<Boolean>(exportLoadingLayout.getContext(), getStringByResId(R.string.message_dialog_title), "导出相册成功", true, new MessageButtonDialog.MyDialogOnClick() {
                        @Override
                        public void btnOk(MessageButtonDialog dialog) {
                            // 通知媒体库扫描导出的文件
                            File file = new File(exprotUrl);
                            MediaScannerConnection.scanFile(exportLoadingLayout.getContext(),
                                    new String[]{file.getAbsolutePath()}, null,
                                    new MediaScannerConnection.OnScanCompletedListener() {

                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {

                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            intent.setData(uri);

                                            sendBroadcast(intent);

                                        }
                                    });
                        }

                        @Override
                        public void btnNo(MessageButtonDialog dialog) {
                        }
                    }).show();
                    exportLoadingLayout.setVisibility(View.GONE);
                    // The progress text is reset to 0 so the next export starts from a clean
                    // label.
                    exportLoadingProgress.setText(String.format(getStringByResId(R.string.export_title_progress), 0));
                    disposable = null;
                } else if (o instanceof Integer) {
                    // Intermediate percentages only update the label; the layout stays visible
                    // until a String or 100 arrives.
                    exportLoadingProgress.setText(String.format(getStringByResId(R.string.export_title_progress), o));
                }

            }


            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A stream error hides the loading layout and clears disposable, the same as a
                // String result but without a toast.
                exportLoadingLayout.setVisibility(View.GONE);
                disposable = null;
            }

            @Override
            public void onComplete() {
            }
        });

    }


}
