/*
 * Shows the list of play-download groups, keeps each row's state in step with the P2P engine
 * returned by XGApplication.getp2p(), and copies a finished video out to the DCIM folder. getData
 * runs initData on an IO thread, which reconciles every stored video with the engine and writes
 * the list back before setData hands it to PlayDownAdapter on the main thread. EventBus events
 * then either reload the list or feed updateProgressPartly3, which patches only the visible row's
 * views and its LocalVideoInfo in place. XGApplication.downTaskPositionList is shared state: it
 * decides which unfinished videos are restarted on load, and rows are removed from it when their
 * view is off screen. exprotVideo allows one export at a time, using the disposable field as the
 * guard.
 */
package com.dradenix.media.ui.new_download_manage.play_download;

import android.Manifest;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.DeleteVideoRequest;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.net.bean.PlayDownLoadInfo;
import com.dradenix.media.ui.download_manage.download_done.export_video.ExportVideoActivity;
import com.dradenix.media.ui.new_download_manage.play_download.activity.PlayDownTvActivity;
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
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the adapter's AdapterListen, so taps, menu requests and delete requests from rows
 * come back into this fragment.
 */
public class PlayDownFragment extends BaseFragment implements PlayDownAdapter.AdapterListen {


    @BindView(R.id.fragment_play_down_lv)
    RecyclerView fragmentPlayDownLv;
    @BindView(R.id.play_down_delete_all_btn)
    Button playDownDeleteAllBtn;
    @BindView(R.id.play_down_stop_all_btn)
    Button playDownStopAllBtn;
    @BindView(R.id.play_down_export)
    Button playDownExport;

    @BindView(R.id.loading_lay)
    LinearLayout loadingLay;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.loading_msg)
    TextView loadingMsg;
    @BindView(R.id.play_download_edit_layout)
    LinearLayout playDownloadEditLayout;
    @BindView(R.id.play_down_export_loading_layout)
    LinearLayout exportLoadingLayout;
    @BindView(R.id.play_down_export_loading_progress)
    TextView exportLoadingProgress;


    /**
     * Created once in setData on the first load; most event handlers return or do nothing useful
     * until it exists.
     */
    private PlayDownAdapter mAdapter;
    private RxPermissions rxPermissions;
    private PlayDownPopupWindow playDownPopupWindow;
    /**
     * Row index of the last opened popup menu, read later by the popup's click listener.
     */
    private int menuPosition;
    private LinearLayoutManager myLayoutManager;
    /**
     * True while the fragment is visible; engine progress events are applied only when this and
     * isVisible are both true.
     */
    private boolean showSpeedByServices = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_down;
    }

    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers live exactly
        // as long as the fragment.
        EventBus.getDefault().register(this);
        initListView();


    }


    /**
     * Runs on the IO thread from getData. For each group with at least one video it registers
     * every video with P2Pdoxadd, then sorts each into unfinished or finished. Unfinished videos
     * have "started" reset to "stopped" and are restarted only if listed in downTaskPositionList.
     * Finished ones are marked done and copied into the cache list. The cleaned list is saved and
     * returned.
     */
    private List<PlayDownLoadInfo> initData() {
        List<PlayDownLoadInfo> mData = XGUtil.loadPlaydownList();
        List<PlayDownLoadInfo> mList = new ArrayList<>();

        for (PlayDownLoadInfo item1 : mData) {
            List<LocalVideoInfo> list = item1.getItemVideos();
            if (list != null && list.size() > 0) {
                // Uses PlayDownLoadInfo.equals, so of two equal groups only the first is kept.
                if (!mList.contains(item1)) {
                    for (LocalVideoInfo item2 : list) {
                        int tid = -1;
                        try {
                            tid = XGApplication.getp2p().P2Pdoxadd(item2.getUrl().getBytes("GBK"));   //添加下载任务
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // A video counts as finished if either the engine's P2Pdoxcheck returns 1
                        // or the stored isDone flag is already set.
                        if (!checkIsDone(item2) && !item2.isDone()) {
                            // Clears any "started" left over from an earlier run, so only videos
                            // in downTaskPositionList show as running after a load.
                            if (item2.getRunning().equals("started")) {
                                item2.setRunning("stopped");
                            }

                            if (XGApplication.downTaskPositionList.contains(item2)) {
                                item2.setRunning("started");
                                try {
                                    int ok = XGApplication.getp2p().P2Pdoxdownload(item2.getUrl().getBytes("GBK"));  //开始下载
                                    // The id returned by P2Pdoxdownload becomes the tid string
                                    // that updateProgressPartly3 later matches against event tids.
                                    item2.setTid(ok + "");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            item2.setSpeed_info("下载完成");
                            item2.setRunning("finished");
                            // Per-mille scale: 1000 marks a full bar, the same scale
                            // updateProgressPartly3 uses for running downloads.
                            item2.setPercent("1000");
                            item2.setTid(tid + "");
                            item2.setDone(true);
                            item2.setVideoImage(item1.getVideoImage());
                            boolean isChange = false; //是否更新
                            List<LocalVideoInfo> cachelist = XGUtil.loadCacheList();
                            // Adds the finished video to the front of the cache list only if no
                            // equal entry is there yet.
                            if (!cachelist.contains(item2)) {
                                cachelist.add(0, item2);  //加入缓存列表
                                XGUtil.saveCacheList(cachelist);
                            } else {
                                // Every cache entry with an empty cover, not only item2, receives
                                // this group's cover, and the list is saved only when something
                                // changed.
                                for (LocalVideoInfo item3 : cachelist) {  //检查封面图片是否为空
                                    if (TextUtils.isEmpty(item3.getVideoImage())) {
                                        item3.setVideoImage(item1.getVideoImage());
                                        isChange = true;
                                    }
                                }
                                if (isChange) {
                                    XGUtil.saveCacheList(cachelist);
                                }
                            }
                        }
                    }
                    mList.add(item1);
                }
            }
        }
        // Written back even when nothing changed, so dropped groups and reset running states
        // become the stored state.
        XGUtil.savePlaydownList(mList);

        return mList;
    }

    private void refreshData() {
        List<PlayDownLoadInfo> list = XGUtil.loadPlaydownList();
        // Replaces the adapter data only when the stored count differs, so edits that keep the
        // count are not picked up here.
        if (mAdapter != null && list.size() != mAdapter.getDatas().size()) {
            mAdapter.setDatas(list);
        }
    }

    /**
     * Returns true only when P2Pdoxcheck returns exactly 1; an encoding failure leaves i at 0 and
     * yields false.
     */
    private boolean checkIsDone(LocalVideoInfo item1) {
        boolean isDone1 = false;
        int i = 0;
        try {
            i = XGApplication.getp2p().P2Pdoxcheck(item1.getUrl().getBytes("GBK"));  //查看是否下载完成
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (i == 1) {
            isDone1 = true;
        }
        return isDone1;
    }


    @Override
    protected void lazyLoad() {
        // Loads only once per adapter lifetime: when the fragment is visible, the list view is
        // bound and no adapter exists yet. isVisible comes from BaseFragment.
        if (isVisible && fragmentPlayDownLv != null && mAdapter == null) {
            getData();
        }
        if (isVisible) {
            showSpeedByServices = isVisible;
        }
        // Posted on every call, visible or not.
        EventBus.getDefault().post(XGConstant.CheckUpdateSize);
    }

    /**
     * Builds the list off the main thread and delivers it to setData on the main thread. Errors
     * are swallowed by the empty onError, leaving the loading layout on screen.
     */
    public void getData() {
        Observable.create(new ObservableOnSubscribe<List<PlayDownLoadInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PlayDownLoadInfo>> emitter) throws Exception {
                List<PlayDownLoadInfo> list = initData();
                emitter.onNext(list);
            }
        }).subscribeOn(Schedulers.io())        //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())//指定 Subscriber 的回调发生在主线程
                .subscribe(new Observer<List<PlayDownLoadInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<PlayDownLoadInfo> list) {
                        setData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void setData(List<PlayDownLoadInfo> list) {
        // The first delivery attaches a new adapter. Later calls, for example from onResume, only
        // swap its data.
        if (fragmentPlayDownLv.getAdapter() == null) {
            mAdapter = new PlayDownAdapter(list, this);
            fragmentPlayDownLv.setAdapter(mAdapter);
            // Deferred with post, so the edit bar and loading layout are updated on a later
            // main-thread pass after the adapter is set.
            fragmentPlayDownLv.post(new Runnable() {
                @Override
                public void run() {
                    showEditLayout();

                    if (loadingLay != null) {
                        loadingLay.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            mAdapter.setDatas(list);
            showEditLayout();

        }
    }

    /**
     * Shows the bottom edit bar only while the adapter holds at least one group; null checks cover
     * a view that is not bound.
     */
    private void showEditLayout() {
        if (mAdapter.getDatas().size() > 0 && playDownloadEditLayout != null) {
            playDownloadEditLayout.setVisibility(View.VISIBLE);
        } else if (playDownloadEditLayout != null) {
            playDownloadEditLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        showSpeedByServices = true;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        showSpeedByServices = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    /**
     * Item animations are turned off, so the frequent in-place progress updates do not trigger
     * change animations.
     */
    private void initListView() {
        myLayoutManager = new LinearLayoutManager(getContext());
        fragmentPlayDownLv.setLayoutManager(myLayoutManager);
        fragmentPlayDownLv.setItemAnimator(null);
        fragmentPlayDownLv.addItemDecoration(new SpacesItemDecoration(2));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // The shared flag is cleared before reloading, so a change is reloaded once even if
            // onResume runs again.
            if (XGConstant.hasChangeDownloadLsitData) {
                XGConstant.hasChangeDownloadLsitData = false;
                getData(); //通知列表更新
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The adapter's current list, including progress patched in by updateProgressPartly3, is
        // saved before teardown. A running export is disposed, which stops its copy loop.
        showSpeedByServices = false;
        if (mAdapter != null) {
            XGUtil.savePlaydownList(mAdapter.getDatas());
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private static final int MSG_UPDATE_TASK = 4;

    /**
     * Type 3 marks every video in every group as stopped, finished ones included. Type 1 reloads
     * the stored list. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenBusEven.OffLineDownEven offLineDownEven) {
        if (mAdapter == null) {
            return;
        }
        if (offLineDownEven.getType() == 3) {
            for (PlayDownLoadInfo item : mAdapter.getDatas()) {
                for (LocalVideoInfo item2 : item.getItemVideos()) {
                    item2.setRunning("stopped");
                }
            }
            mAdapter.notifyDataSetChanged();
        } else if (offLineDownEven.getType() == 1) {
            mAdapter.setDatas(XGUtil.loadPlaydownList());// 同步调用
            showEditLayout();
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageByServicesEvent(EvenBusEven.DownLoadingEven downLoadingEven) {
        // Progress events are dropped unless the adapter exists and the fragment is visible, so
        // hidden pages do no view work.
        if (mAdapter != null && isVisible && showSpeedByServices) {
            LogUtil.e("OffLineDownload", "显示下载信息");
            updateProgressPartly3(downLoadingEven.getTid(), downLoadingEven.getChecSize(), downLoadingEven.getDsize(), downLoadingEven.getFsize());
        }
    }

    /**
     * Applies one engine progress report to the row whose single video has this tid. If the stored
     * list has grown, it reloads first. Nothing happens unless that row is inside the visible
     * range. The LocalVideoInfo is updated together with the holder's views, so the state is saved
     * later in onDestroy.
     */
    private synchronized void updateProgressPartly3(int tid, int checSize, long dsize, long fsize) {
        if (XGUtil.loadPlaydownList().size() > mAdapter.getDatas().size()) {
            mAdapter.setDatas(XGUtil.loadPlaydownList());// 同步调用
            showEditLayout();

        }
        int position = -1;
        for (int i = 0; i < mAdapter.getDatas().size(); i++) {
            // Only groups with exactly one video are matched; multi-video groups never receive
            // progress here.
            if (mAdapter.getDatas().get(i).getItemVideos().size() == 1) {
                if (mAdapter.getDatas().get(i).getItemVideos().get(0).getTid().equals(tid + "")) {
                    position = i;
                    break;
                }
            }
        }
        int fristPosover = myLayoutManager.findFirstVisibleItemPosition();
        int endPosover = myLayoutManager.findLastVisibleItemPosition();
        // Returns when no row matches or the row lies outside the first-to-last visible range.
        if (position == -1 || position < fristPosover || position > endPosover) {
            return;
        }
        LogUtil.e("下载", "position==" + position);

        LocalVideoInfo data = mAdapter.getDatas().get(position).getItemVideos().get(0);


        View child = myLayoutManager.findViewByPosition(position);
        // A matched row without a view has its URL removed from downTaskPositionList, so it will
        // not be restarted by initData on the next load.
        if (child == null) {
            for (Iterator<LocalVideoInfo> iterator = XGApplication.downTaskPositionList.iterator(); iterator.hasNext(); ) {
                LocalVideoInfo item = iterator.next();
                if (item.getUrl().equals(data.getUrl())) {
                    iterator.remove();
                    break;
                }
            }
            return;
        }


        // Uses the holder stored on the row view under tag_id4; if the tag is something else,
        // nothing is updated.
        Object obj2 = child.getTag(R.id.tag_id4);
        if (obj2 instanceof PlayDownAdapter.MyHolder) {
            PlayDownAdapter.MyHolder holder = (PlayDownAdapter.MyHolder) obj2;
            LogUtil.e("下载是否完成", "===checSize=" + checSize);
            // checSize is read as a state. All three values 0 means info is still being fetched, 1
            // means finished, -1 means stopped, and any other combination is treated as running. A
            // checSize of 0 with nonzero sizes also lands in the running branch.
            if (fsize == 0 && dsize == 0 && checSize == 0) {
                data.setSpeed_info(getStringByRes(R.string.download_get_info));
                holder.itemOfflineSpeed.setText(getStringByRes(R.string.download_get_info));
            } else if (checSize == 1) {
                data.setDone(true);
                data.setRunning("finished");
                data.setSpeed_info(XGApplication.getStringByResId(R.string.download_over));
                data.setPercent(1000 + "");
                holder.itemOfflineSpeed.setText(getStringByRes(R.string.download_over));
            } else if (checSize == -1) {
                data.setRunning("stopped");
                data.setSpeed_info(getStringByRes(R.string.download_manage_stop));
                holder.itemOfflineSpeed.setText(getStringByRes(R.string.download_manage_stop));
            } else {
                if (!data.getRunning().equals("started")) {
                    data.setRunning("started");
                }

                // Speed is queried from the engine by tid rather than taken from the event.
                long speep = XGApplication.getp2p().P2Pgetspeed(tid);
                holder.itemOfflineSpeed.setText(FileUtil.getSize(speep) + "/s");
                // Guards the division. With fsize 0 and dsize 5, percent becomes 5000.
                if (fsize == 0) {
                    fsize = 1;
                }
                // Per-mille progress: dsize 3,500,000 of fsize 7,000,000 gives
                // 3,500,000,000/7,000,000 = 500, half the bar. The multiply is done in long, so
                // large sizes do not overflow int first.
                int percent = (int) (dsize * 1000 / fsize);
                // The bar and the stored percent only move forward, so a lower late report is
                // ignored.
                if (percent >= holder.itemOfflineProgress.getProgress()) {   //进度不回退
                    holder.itemOfflineProgress.setProgress(percent);
                    data.setPercent(percent + "");
                }
                data.setSpeed_info(holder.itemOfflineSpeed.getText().toString());
                // Total size is filled in only once, while the info is empty or "0.0 KB".
                if (TextUtils.isEmpty(data.getInfo()) || data.getInfo().equals("0.0 KB")) {
                    data.setInfo(FileUtil.getSize(fsize));
                    holder.itemOfflineFree.setText(FileUtil.getSize(fsize));
                }
            }

        }
    }


    @OnClick({R.id.play_down_stop_all_btn, R.id.play_down_export, R.id.play_down_delete_all_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_down_delete_all_btn:
                deleteAllVideos();
                break;
            case R.id.play_down_stop_all_btn:
                // Acts only when downTaskPositionList has at least one entry. The unfinished rows
                // are then marked stopped locally to match.
                if (XGApplication.downTaskPositionList.size() > 0) {
                    // Unfinished rows are marked stopped; finished rows keep "finished".
                    XGUtil.stopAll("", true);
                    for (PlayDownLoadInfo item : mAdapter.getDatas()) {
                        for (LocalVideoInfo item2 : item.getItemVideos()) {
                            if (!item2.isDone()) {
                                item2.setRunning("stopped");
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.play_down_export:
                // Export is limited to VIP users. It passes the whole cache list, which holds the
                // finished videos added in initData, to ExportVideoActivity.
                if (!LoginInfoManager.getInstance().isVip()) {
                    ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.bind_vip));
                } else {
                    if (mAdapter != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(XGConstant.KEY_LIST_DATA, XGUtil.loadCacheList());
                        redirectActivity(ExportVideoActivity.class, bundle);
                    }
                }
                break;
        }

    }

    /**
     * Pauses and deletes every video in the engine, then empties every list this fragment touches:
     * the adapter, downTaskPositionList, the saved play-download list, the service download list
     * and the cache list. showSDSizeByUserClear is set last.
     */
    private void deleteAllVideos() {
        for (PlayDownLoadInfo item : mAdapter.getDatas()) {
            for (LocalVideoInfo item2 : item.getItemVideos()) {
                try {
                    XGApplication.getp2p().P2Pdoxpause(item2.getUrl().getBytes("GBK"));
                    XGApplication.getp2p().P2Pdoxdel(item2.getUrl().getBytes("GBK"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        mAdapter.setDatas(new ArrayList<>());
        XGApplication.downTaskPositionList.clear();
        XGUtil.savePlaydownList(mAdapter.getDatas());
        XGUtil.saveServiceDownList(new Vector<>());
        XGUtil.saveCacheList(new ArrayList<>());
        playDownloadEditLayout.setVisibility(View.GONE);
        XGConstant.showSDSizeByUserClear = true;

    }


    /**
     * RxPermissions emits one Boolean that is true only if both storage permissions are granted.
     */
    @Override
    public void checkPermission() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A grant that arrives while mAdapter is null falls into the else branch
                        // and shows the same toast as a denial.
                        if (aBoolean && mAdapter != null) {
                            mAdapter.setHasPermission(true);
                        } else {
                            ToastUtil.showToastLong(getStringByRes(R.string.permission_sd));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastLong(getStringByRes(R.string.permission_sd));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Opens the group in PlayDownTvActivity, passing the whole PlayDownLoadInfo as a serializable
     * extra.
     */
    @Override
    public void clickTvItem(PlayDownLoadInfo item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(XGConstant.KEY_DATA, item);
        redirectActivity(PlayDownTvActivity.class, bundle);
    }

    @Override
    public void checkDataSize() {
        showEditLayout();
    }

    /**
     * Sends the server-side delete only for logged-in users, with tag 2 and the stored token. The
     * request is bound to the fragment's DESTROY event, and every result callback is empty.
     */
    @Override
    public void deleteVideos(int id) {
        if (LoginInfoManager.getInstance().isLogin()) {
            DeleteVideoRequest deleteVideoRequest = new DeleteVideoRequest();
            deleteVideoRequest.setId(id);
            deleteVideoRequest.setTag(2);
            deleteVideoRequest.setToken(SharedPreferencesUtil.getInstance().getUserInfo().getToken());
            ApiImp.getInstance().deleteVideo(deleteVideoRequest, bindUntilEvent(FragmentEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                @Override
                public void onError(ErrorResponse errorResponse) {
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(BaseApiResultData<String> baseApiResultData) {
                }
            });
        }
    }

    @Override
    public void showMenu(int position) {
        menuPosition = position;
        // The popup is built once and reused. Its listener reads menuPosition at click time, so it
        // always acts on the row whose menu was opened last.
        if (playDownPopupWindow == null) {
            playDownPopupWindow = new PlayDownPopupWindow(context);
            View contentView = playDownPopupWindow.getContentView();
            contentView.measure(playDownPopupWindow.makeDropDownMeasureSpec(playDownPopupWindow.getWidth()),
                    playDownPopupWindow.makeDropDownMeasureSpec(playDownPopupWindow.getHeight()));
            playDownPopupWindow.setListen(new PlayDownPopupWindow.Listen() {
                @Override
                public void popuItemClick(int id) {
                    // Assumes the row is still laid out; the popup's open and delete items simply
                    // click the row's own views.
                    View rowPos = myLayoutManager.findViewByPosition(menuPosition);
                    PlayDownAdapter.MyHolder holder = (PlayDownAdapter.MyHolder) fragmentPlayDownLv.getChildViewHolder(rowPos);
                    switch (id) {
                        case R.id.popu_play_down_open:
                            holder.itemOfflineImageLayout.performClick();
                            break;
                        case R.id.popu_play_down_delete:
                            holder.itemOfflineDelete.performClick();
                            break;
                        case R.id.popu_play_down_export:
                            // Export from the menu uses only the group's first video and requires
                            // it to be marked done.
                            LocalVideoInfo mapData = mAdapter.getDatas().get(menuPosition).getItemVideos().get(0);
                            if (mapData == null) {
                                break;
                            }
                            if (mapData.isDone()) {
                                exprotVideo(mapData);
                            } else {
                                ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.export_not_downloaded));
                            }
                            break;
                        default:
                            break;
                    }
                    playDownPopupWindow.dismiss();
                }
            });
        }
        // The anchor is the row's menu view. Its rotation values are used as offsets, and the
        // list's scrolled distance is subtracted from y.
        PlayDownAdapter.MyHolder holder = (PlayDownAdapter.MyHolder) fragmentPlayDownLv.getChildViewHolder(myLayoutManager.findViewByPosition(position));
        int xOffset = (int) (holder.itemOfflineMenu.getRotationX());
        int yOffset = (int) holder.itemOfflineMenu.getRotationY() - getRecyclerViewScrollY();
        if (getCanScrollY() < 200) { // 接近底部时菜单向上弹出
            yOffset = (int) (holder.itemOfflineMenu.getRotationY() - 230);
        }
        playDownPopupWindow.showAsDropDown(holder.itemOfflineMenu, xOffset, yOffset, Gravity.START);
    }

    /**
     * 返回RecyclerView可以滚动的值，即底部剩余的值
     */
    private int getCanScrollY() {
        // Treats every row as the height of the first visible child. With 10 items, first visible
        // 2, row height 100, list height 500 and first child bottom 60: (10-2-1)*100-500+60 = 260
        // px still scrollable.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) fragmentPlayDownLv.getLayoutManager();
        View firstChild = fragmentPlayDownLv.getChildAt(0);
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int itemCount = linearLayoutManager.getItemCount();
        int displayHeight = fragmentPlayDownLv.getHeight();  //RecyclerView视图部分的高度
        return (itemCount - firstItem - 1) * firstChild.getHeight() - displayHeight + linearLayoutManager.getDecoratedBottom(firstChild);
    }

    /**
     * 返回RecyclerView已经滚动过的值，即头部已经滚过的值
     */
    private int getRecyclerViewScrollY() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) fragmentPlayDownLv.getLayoutManager();
        View firstChild = fragmentPlayDownLv.getChildAt(0);
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int firstChildHeight = firstChild.getHeight();  //itemView视图部分的高度
        // Uses the same uniform-height estimate. First visible 2, height 100 and bottom 60 give
        // (2+1)*100-60 = 240 px already scrolled.
        return (firstItem + 1) * firstChildHeight - linearLayoutManager.getDecoratedBottom(firstChild);
    }

    /**
     * Non-null while an export is running. It is cleared on a String result, on 100 or on an
     * error, and disposed in onDestroy.
     */
    private Disposable disposable;


    public void exprotVideo(LocalVideoInfo mapData) {

        // A second export request is ignored while one is still running.
        if (disposable != null) {
            return;
        }
        // The free-space check runs only when the stored size is numeric; otherwise export goes
        // ahead unchecked.
        if (NumberUtils.isNumeric(mapData.getSize())) {
            if (XGApplication.getp2p().P2PGetFree() < Long.parseLong(mapData.getSize())) {
                ToastUtil.showToastLong("手机内存不足~请清理一下");  //"Not enough space in the phone. Please clean up"
                return;
            }
        }

        String fileName = null;
        if (!TextUtils.isEmpty(mapData.getUrl())) {
            // Takes the text after the last "/", so ".../a/b.mp4" gives "b.mp4". A URL with no "/"
            // is used whole.
            fileName = mapData.getUrl().substring(mapData.getUrl().lastIndexOf("/") + 1);
        } else {
            fileName = mapData.getTitle() + ".mp4";
        }

        // Kept in a field so the success dialog can hand the written file to the media scanner
        // later.
        exprotUrl = FileUtil.DCIM + "/" + fileName;
        exportLoadingLayout.setVisibility(View.VISIBLE);
        String finalFileName = fileName;
        // The IO-thread task emits Integer progress (0–99 while copying, 100 at the end) or a
        // String message on any failure. The main-thread observer treats any String as the end of
        // the export.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {

                FileOutputStream fileOutputStream = null;
                try {
                    //打开要读取的文件
                    long fd = 0;
                    try {
                        fd = XGApplication.getp2p().xGFilmOpenFile(mapData.getUrl().getBytes("GBK"));
                        long fileSize = XGApplication.getp2p().P2Pgetlocalfilesize(mapData.getUrl().getBytes("GBK"));
                        // A zero handle or a zero size aborts before any output file is created.
                        if (fileSize == 0 || fd == 0) {
                            emitter.onNext("抱歉，此文件暂不支持导出");
                            return;
                        }
                        File cacheFolder = new File(FileUtil.DCIM);
                        if (!cacheFolder.exists()) {
                            cacheFolder.mkdirs();
                        }
                        File file = new File(cacheFolder.getAbsolutePath(), finalFileName);
                        fileOutputStream = new FileOutputStream(file.getAbsoluteFile());
                        int len = 0;
                        int bufsize = 64 * 1024;
                        byte[] buf = new byte[bufsize];
                        long readlen = 0;//数据读取到的位置
                        long exportSize = fileSize;  //导出的文件大小
                        int progress = 0;
                        // Stops when the whole size is read, when the subscription is disposed
                        // (for example by onDestroy), or when a read returns nothing.
                        while (readlen < exportSize && !emitter.isDisposed()) {
                            // Shrinks the last read to what is left. For a size of 100,000, the
                            // first read asks 65,536 and the second 34,464.
                            if (exportSize - readlen < bufsize) {
                                bufsize = (int) (exportSize - readlen);
                            }
                            //读取文件
                            len = XGApplication.getp2p().xGFilmReadFile(fd, readlen, bufsize, buf);
                            if (len <= 0) {
                                break;
                            }
                            readlen += len;
                            fileOutputStream.write(buf, 0, len);

                            // Float ratio truncated to int: 32,768 of 131,072 gives 25. Values of
                            // 100 are held back, so only the final emit signals success.
                            progress = (int) ((float) readlen / (float) exportSize * 100);
                            if (progress < 100) {
                                emitter.onNext(progress);
                            }
                        }
                        // A short copy deletes the partial file and reports failure rather than
                        // leaving a truncated video.
                        if (readlen < exportSize) {
                            file.delete();
                            emitter.onNext("导出失败");
                        } else {
                            emitter.onNext(100);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        emitter.onNext(e.getMessage());
                    } finally {
                        // The engine handle is closed in the inner finally, before the outer
                        // finally flushes and closes the output stream.
                        if (fd != 0) {
                            XGApplication.getp2p().xGFilmCloseFile(fd);
                        }
                    }
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }


            }
        }).subscribeOn(Schedulers.io())        //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())//指定 Subscriber 的回调发生在主线程
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the Disposable here is what arms the guard at the top of
                        // exprotVideo.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        // Any String is shown as a toast and ends the export, including
                        // IOException messages passed on from the copy task.
                        if (o instanceof String) {
                            ToastUtil.showToastLong((String) o);
                            exportLoadingLayout.setVisibility(View.GONE);
                            disposable = null;
                        } else if (o instanceof Integer) {
                            // On 100 the success dialog is shown, the loading layout is hidden,
                            // the progress text is reset to 0 and the guard is cleared.
                            if ((int) o == 100) {
                                new MessageButtonDialog<>(exportLoadingLayout.getContext(), XGApplication.getStringByResId(R.string.message_dialog_title), "导出相册成功", true, new MessageButtonDialog.MyDialogOnClick() {
                                    @Override
                                    public void btnOk(MessageButtonDialog dialog) {
                                        File file = new File(exprotUrl);
                                        // Only the dialog's OK button scans the exported file and
                                        // broadcasts its URI so it shows in the gallery.
                                        MediaScannerConnection.scanFile(exportLoadingLayout.getContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                            @Override
                                            public void onScanCompleted(String path, Uri uri) {
                                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                mediaScanIntent.setData(uri);
                                                context.sendBroadcast(mediaScanIntent);
                                            }
                                        });
                                    }

                                    @Override
                                    public void btnNo(MessageButtonDialog dialog) {
                                    }
                                }).show();
                                exportLoadingLayout.setVisibility(View.GONE);
                                exportLoadingProgress.setText(String.format(XGApplication.getStringByResId(R.string.export_title_progress), 0));
                                disposable = null;
                            } else {
                                exportLoadingProgress.setText(String.format(XGApplication.getStringByResId(R.string.export_title_progress), o));
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        exportLoadingLayout.setVisibility(View.GONE);
                        disposable = null;
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    /**
     * Full path of the current export, set in exprotVideo before the copy starts and read by the
     * success dialog.
     */
    private String exprotUrl;
}
