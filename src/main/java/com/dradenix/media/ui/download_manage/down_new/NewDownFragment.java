/*
 * Runs the offline-cache screen, which shows unfinished downloads in one list and finished ones in
 * another, both read from lists saved through XGUtil. On creation it sorts the saved tasks: tasks
 * the P2P engine reports as complete move to the front of the finished cache, and the rest are
 * re-added to the engine and saved back as the pending list. While the fragment is visible, a 1.5
 * s RxJava timer, held in the static threadRun, asks the engine for sizes and speed of the queued
 * tasks in XGApplication.downTaskPositionList and updates their rows on screen. A task that
 * completes is moved into the finished list, and a DownLoadDoneEven is posted so that list
 * reloads. EventBus messages from other screens add, start, pause or reload tasks, and a shared
 * edit mode covers selection and deletion in both lists.
 */
package com.dradenix.media.ui.download_manage.down_new;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.ui.download_manage.download_done.export_video.ExportVideoActivity;
import com.dradenix.media.utils.tools.FileUtil;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.NetworkUtils;
import com.dradenix.media.utils.tools.PreferencesUtils;
import com.dradenix.media.utils.tools.SpacesItemDecoration;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.XGUtil;
import com.dradenix.media.utils.tools.manager.LoginInfoManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//新版下载管理---离线缓存
public class NewDownFragment extends BaseFragment implements NewDownAdapter.AdapterListen {
    RecyclerView fragmentDownloadDoneLv; //已完成列表

    @BindView(R.id.loading_lay)
    LinearLayout loadingLay; //加载中布局

    @BindView(R.id.fragment_offline_lv)
    RecyclerView fragmentOfflineLv;

    @BindView(R.id.edit_btn)
    Button editBtn;//编辑按钮

    @BindView(R.id.edit_select_all_btn)
    Button editSelectAllBtn;//全部选中按钮

    @BindView(R.id.edit_delete_btn)
    Button editDeleteBtn;//删除所选按钮

    @BindView(R.id.edit_export)
    LinearLayout editExport;//导出

    @BindView(R.id.edit_stop_all_btn)
    LinearLayout editStopAllBtn;//暂停全部的按钮---默认隐藏，当有任务的时候显示

    @BindView(R.id.download_edit_layout)
    LinearLayout downloadEditLayout;

    /**
     * Built once in lazyLoad from the saved pending list; many handlers return early or skip work
     * while it is still null.
     */
    private NewDownAdapter mAdapterLoading;//正在下载适配器
    private List<LocalVideoInfo> mDataDone;//已经完成数据
    /**
     * Built once in lazyLoadDone from the finished cache list, and refilled from that list on each
     * DownLoadDoneEven.
     */
    private NewDownDoneAdapter mAdapter;//已经完成适配器
    private LinearLayoutManager myLayoutManager;

    private RxPermissions rxPermissions;
    /**
     * Downloaded and total byte counts of the task last read by updateProgressPartly2; initData
     * and refreshData also use fsize to fill in the size of tasks they mark finished.
     */
    private long dsize = 0;
    private long fsize = 0;
    /**
     * Static, so it is shared by every instance of this fragment; a non-null value means the
     * progress timer is running, and starOrStopNotifinDownLoadSpeed and startThread both test it
     * so that only one timer is started.
     */
    public static Disposable threadRun;//开启关闭开关

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newdown;
    }


    /**
     * Order matters here: initData rewrites the saved pending list before lazyLoad builds the
     * adapter from it, initDownDone removes duplicates from the finished cache before lazyLoadDone
     * reads it, and initListView sets the layout manager before the adapter is attached.
     */
    @Override
    protected void onMyCreateView(View views, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        fragmentDownloadDoneLv = views.findViewById(R.id.fragment_download_done_lv);
        initData();
        initDownDone();
        initListView();
        lazyLoad();
        lazyLoadDone();
    }


    /**
     * lazyLoad is called here again as well as from onMyCreateView; its mAdapterLoading == null
     * test keeps the adapter from being built twice, but a visible call still makes sure the timer
     * is running.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    /**
     * Returns true only when the engine's check returns exactly 1; any other value, or an encoding
     * failure that leaves checSize at 0, counts as not done.
     */
    private boolean checkIsDone(LocalVideoInfo mDataItem) {
        boolean isChech = false;
        int checSize = 0;
        try {
            // The engine takes URLs as GBK-encoded bytes; every engine call in this class encodes
            // them the same way.
            checSize = XGApplication.getp2p().P2Pdoxcheck(mDataItem.getUrl().getBytes("GBK"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (checSize == 1) {
            return true;
        }
        return isChech;
    }


    /**
     * Runs once per view creation. Each saved task either moves to the finished cache or stays
     * pending, and only the pending ones are written back with saveList, so finished tasks leave
     * the pending list.
     */
    private void initData() {
        // 已下载完成的任务移入已完成列表，其余任务重新加入下载
        List<LocalVideoInfo> beans = XGUtil.loadList();
        List<LocalVideoInfo> beanNo = new ArrayList<>();//添加到下载
        for (LocalVideoInfo bean : beans) {
            // A task counts as finished only when its saved percent is the full value "1000"
            // (progress is stored in thousandths) and the engine also confirms it; a saved "1000"
            // that the engine does not confirm stays pending.
            if (bean.getPercent().equals("1000") && checkIsDone(bean)) {
                bean.setSpeed_info("下载完成");
                bean.setRunning("finished");
                if (TextUtils.isEmpty(bean.getInfo()) || bean.getInfo().equals("0.0 KB")) {
                    bean.setInfo(FileUtil.getSize(fsize));
                }
                bean.setSize("" + fsize);
                bean.setPercent("1000");
                bean.setTid("-1");
                bean.setDone(true);
                // New finished tasks go to index 0 so the newest is shown first; the contains
                // check stops the same task from being added twice when initData runs again.
                ArrayList<LocalVideoInfo> beanList = XGUtil.loadCacheList();
                if (!beanList.contains(bean)) {
                    beanList.add(0, bean);
                    XGUtil.saveCacheList(beanList);
                }
            } else {
                boolean isDownDefault = false;
                // Tasks that were running when the list was last saved come back paused, so
                // nothing resumes by itself except the task handled below.
                if (bean.getRunning().equals("started")) {//下载中的先设置默认暂停
                    bean.setRunning("stopped");
                }
                // The task whose title matches userSeeVideoId (set elsewhere) is the one the user
                // was watching; it is marked started and, if its isIfDown flag is set, added to
                // the shared download queue.
                if (XGConstant.userSeeVideoId != null && XGConstant.userSeeVideoId.equals(bean.getTitle())) {
                    bean.setRunning("started");
                    isDownDefault = true;
                }
                try {
                    // Re-registers the URL with the engine and stores the id it returns as the
                    // task id, which later progress lookups parse back with Integer.parseInt.
                    bean.setTid("" + XGApplication.getp2p().P2Pdoxadd(bean.getUrl().getBytes("GBK")));
                    // The contains check stops duplicate queue entries when the same task is seen
                    // again, and the queue is saved right away so it survives a restart.
                    if (isDownDefault && !XGApplication.downTaskPositionList.contains(bean)) {//默认把当前观看的视频加入下载队列
                        if (bean.isIfDown()) {
                            XGApplication.downTaskPositionList.add(bean);
                            XGUtil.saveDownList(XGApplication.downTaskPositionList);
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                beanNo.add(bean);
            }
        }
        // Cleared after the loop so the watched video is promoted only once, not on every later
        // initData call.
        XGConstant.userSeeVideoId = "";
        XGUtil.saveList(beanNo);
    }


    /***
     * 初始化已完成数据信息
     * */
    public void initDownDone() {
        // Re-adds every finished URL to the engine, then copies the cache into a new list,
        // skipping entries that list already contains.
        List<LocalVideoInfo> beanList = XGUtil.loadCacheList();
        List<LocalVideoInfo> list = new ArrayList<>();//添加到下载
        for (LocalVideoInfo video : beanList) {
            try {
                XGApplication.getp2p().P2Pdoxadd(video.getUrl().getBytes("GBK"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (!list.contains(video)) {
                list.add(video);
            }
        }
        // Writes back only when duplicates were dropped; for example, a cache of 5 entries with
        // one repeated gives a list of 4, which is saved.
        if (list.size() != beanList.size()) {
            XGUtil.saveCacheList(list);
        }
    }

    /**
     * Builds the pending adapter only on the first visible call once the view exists. Every
     * visible call starts the timer if it is not running, and every call, visible or not, posts
     * CheckUpdateSize.
     */
    @Override
    protected void lazyLoad() {
        if (isVisible && fragmentOfflineLv != null && mAdapterLoading == null) {
            mAdapterLoading = new NewDownAdapter(XGUtil.loadList(), this);
            fragmentOfflineLv.setAdapter(mAdapterLoading);
            // Posted so the check runs after the RecyclerView has taken the new adapter; the edit
            // bar appears only when there are pending tasks, and the loading layout is hidden
            // either way.
            fragmentOfflineLv.post(new Runnable() {
                @Override
                public void run() {
                    if (mAdapterLoading.getDatas().size() > 0 && downloadEditLayout != null)
                        downloadEditLayout.setVisibility(View.VISIBLE);
                    if (loadingLay != null) {
                        loadingLay.setVisibility(View.GONE);
                    }
                }
            });
            // A pending restore flag set elsewhere picks which saved default list to restart; the
            // "is_data" flag is checked first, so when both are set only that list is handled in
            // this call.
            if (PreferencesUtils.getBoolean(XGApplication.getContext(), "is_data", false)) {
                loadSaveSharePreDefault(XGUtil.loadSharePreList(), true);
            } else if (PreferencesUtils.getBoolean(XGApplication.getContext(), "is_data_exo", false)) {
                loadSaveSharePreDefault(XGUtil.loadSharePreListExo(), false);
            }
        }
        if (isVisible) {
            starOrStopNotifinDownLoadSpeed(true);
        }
        // 更新空间大小信息
        EventBus.getDefault().post(XGConstant.CheckUpdateSize);
    }


    /**
     * Builds the finished adapter only once and only while visible; later updates come through the
     * DownLoadDoneEven handler.
     */
    public void lazyLoadDone() {
        if (isVisible && mAdapter == null) {
            mDataDone = XGUtil.loadCacheList();
            fragmentDownloadDoneLv.setVisibility(View.VISIBLE);
            mAdapter = new NewDownDoneAdapter(mDataDone);
            fragmentDownloadDoneLv.setAdapter(mAdapter);
        }
    }


    /**
     * Does the same sorting as the finished branch of initData, but leaves unfinished tasks
     * untouched and does not re-register them with the engine.
     */
    private void refreshData() {
        List<LocalVideoInfo> beanList = XGUtil.loadList();
        List<LocalVideoInfo> beanNo = new ArrayList<>();//添加到下载
        boolean is_change = false;
        for (LocalVideoInfo bean : beanList) {
            // Same test as initData: saved percent "1000" and engine check equal to 1.
            if (bean.getPercent().equals("1000") && checkIsDone(bean)) {
                is_change = true;
                bean.setSpeed_info(this.getStringByRes(R.string.download_over));
                bean.setRunning("finished");
                if (TextUtils.isEmpty(bean.getInfo()) || bean.getInfo().equals("0.0 KB")) {
                    bean.setInfo(FileUtil.getSize(fsize));
                }
                bean.setSize("" + fsize);
                bean.setPercent("1000");
                bean.setTid("-1");
                bean.setDone(true);
                ArrayList<LocalVideoInfo> beanList1 = XGUtil.loadCacheList();
                if (!beanList1.contains(bean)) {
                    beanList1.add(0, bean);
                    XGUtil.saveCacheList(beanList1);
                }
            } else {
                beanNo.add(bean);
            }
        }
        LogUtil.e("ffffffffffffff", "111111111111111111111111111");
        // The pending list is saved and the adapter refilled only when at least one task moved and
        // the adapter exists; otherwise the saved pending list stays as it was.
        if (is_change && mAdapterLoading != null) {
            XGUtil.saveList(beanNo);
            mAdapterLoading.setDatas(beanNo);
            EventBus.getDefault().post(new EvenBusEven.DownLoadDoneEven());
            LogUtil.e("ffffffffffffff", "22222222222222222222222");
        }
    }


    /**
     * Restarts saved pending tasks whose URL matches an entry in beanDefault that has isIfDown
     * set. When beanDefault is empty, nothing happens and the restore flag stays set.
     */
    public void loadSaveSharePreDefault(List<LocalVideoInfo> beanDefault, boolean isExo) {
        List<LocalVideoInfo> beanList = XGUtil.loadList();
        List<LocalVideoInfo> list1 = new ArrayList<>();
        if (beanDefault.size() > 0) {
            for (LocalVideoInfo bean : beanList) {
                for (LocalVideoInfo bean1 : beanDefault) {
                    // Nested loop: a task matching several default entries is added to list1 once
                    // for each match.
                    if (bean.getUrl().equals(bean1.getUrl()) && bean1.isIfDown()) {
                        bean.setRunning("started");
                        list1.add(bean);
                    }
                }
            }
            // isExo is true when the call came from the "is_data" branch of lazyLoad; the flag
            // that caused the call is cleared so the restore runs only once.
            if (isExo) {
                PreferencesUtils.putBoolean(XGApplication.getContext(), "is_data", false);
            } else {
                PreferencesUtils.putBoolean(XGApplication.getContext(), "is_data_exo", false);
            }
            XGUtil.saveList(beanList);//先更新我的xml(非常重要)
            // Each matched task is started through the adapter; downTaskDefaultUrl ends up holding
            // the URL of the last task in list1.
            for (LocalVideoInfo bean : list1) {
                mAdapterLoading.starOrStopDownLoadDefault(bean);
                XGApplication.downTaskDefaultUrl = bean.getUrl();
            }
        }
    }


    /**
     * Leaving the screen stops the shared timer and takes both lists out of edit mode, so the
     * screen comes back in normal mode.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        this.starOrStopNotifinDownLoadSpeed(false);
        // Only the pending list's exit brings back the stop-all button; the finished list's exit
        // leaves it as it is.
        if (mAdapterLoading != null && mAdapterLoading.isEditMoudle()) {
            editBtn.setText(XGApplication.getStringByResId(R.string.download_edit));
            mAdapterLoading.setEditMoudle(false);
            mAdapterLoading.setClickSelectAll(false);
            editSelectAllBtn.setText(XGApplication.getStringByResId(R.string.download_edit_select_all));
            editSelectAllBtn.setVisibility(View.GONE);
            editDeleteBtn.setVisibility(View.GONE);
            editStopAllBtn.setVisibility(View.VISIBLE);
        }
        if (mAdapter != null && mAdapter.isEditMoudle()) {
            editBtn.setText(XGApplication.getStringByResId(R.string.download_edit));
            mAdapter.setEditMoudle(false);
            mAdapter.setClickSelectAll(false);
            editSelectAllBtn.setText(XGApplication.getStringByResId(R.string.download_edit_select_all));
            editSelectAllBtn.setVisibility(View.GONE);
            editDeleteBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Start creates the timer only when none is running; stop disposes it and clears the static
     * field so a later start can make a new one.
     */
    public void starOrStopNotifinDownLoadSpeed(boolean isStar) {
        if (isStar) {
            if (NewDownFragment.threadRun == null) {
                startThread();
            }
        } else {
            if (NewDownFragment.threadRun != null) {
                NewDownFragment.threadRun.dispose();
                NewDownFragment.threadRun = null;
            }
        }
    }


    /**
     * Sets up the finished list: no item animator, so frequent data changes do not animate, plus a
     * vertical layout and 2-unit spacing.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentDownloadDoneLv.setItemAnimator(null);
        fragmentDownloadDoneLv.setLayoutManager(new LinearLayoutManager(view.getContext()));
        fragmentDownloadDoneLv.addItemDecoration(new SpacesItemDecoration(2));
    }

    /**
     * The layout manager is kept in myLayoutManager because updateProgressPartly2 uses it to find
     * visible rows and their views.
     */
    private void initListView() {
        //布局器初始化
        myLayoutManager = new LinearLayoutManager(this.getContext());
        //设置RecylerView的布局器
        fragmentOfflineLv.setLayoutManager(myLayoutManager);
        fragmentOfflineLv.setItemAnimator(null);
        //设置分隔线
        fragmentOfflineLv.addItemDecoration(new SpacesItemDecoration(2));
    }


    //////////////////////////////////// 下面处理下载速度和进度问题
    public boolean flag = false;

    /**
     * 刷新可见的下载任务的速度和进度，下载完成的移入已完成列表
     */
    private synchronized void updateProgressPartly2() {
        // Uses an explicit iterator because tasks are removed from the shared queue inside the
        // loop with it.remove(), which keeps the iteration valid.
        Iterator<LocalVideoInfo> it = XGApplication.downTaskPositionList.iterator();
        while (it.hasNext()) {
            LocalVideoInfo bean = it.next();
            int position = -1;
            // Finds the adapter row whose task id matches the queued task; position stays -1 when
            // there is no match.
            int beanSize = mAdapterLoading.getDatas().size();
            for (int j = 0; j < beanSize; j++) {
                if (mAdapterLoading.getDatas().get(j).getTid().equals(bean.getTid())) {
                    position = j;
                    break;
                }
            }

            // Only rows now on screen are updated; queued tasks outside the visible range are
            // skipped this tick and keep their place in the queue.
            int firstItem = myLayoutManager.findFirstVisibleItemPosition();
            int lastItem = myLayoutManager.findLastVisibleItemPosition();
            if (position >= firstItem && position <= lastItem) {
                // A visible position with no view is taken out of the queue, and the queue is
                // saved right away.
                View view = myLayoutManager.findViewByPosition(position);
                //视图为空时移出下载队列
                if (view == null) {
                    it.remove();
                    XGUtil.saveDownList(XGApplication.downTaskPositionList);
                    continue;
                }
                //标签不是MyHolder时跳过
                if (!(view.getTag(R.id.tag_id4) instanceof NewDownAdapter.MyHolder)) {
                    continue;
                }
                NewDownAdapter.MyHolder holder = (NewDownAdapter.MyHolder) view.getTag(R.id.tag_id4);
                // The task id was stored as a string of the engine's return value; parsing a
                // non-numeric id here throws NumberFormatException.
                int tid = Integer.parseInt(bean.getTid());
                dsize = XGApplication.getp2p().P2Pgetdownsize(tid);
                fsize = XGApplication.getp2p().P2Pgetfilesize(tid);
                // A total size of 0 means the engine has no file info yet; the URL is re-added and
                // both sizes are read again once.
                if (fsize == 0) {
                    try {
                        XGApplication.getp2p().P2Pdoxadd(bean.getUrl().getBytes("GBK"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    dsize = XGApplication.getp2p().P2Pgetdownsize(tid);
                    fsize = XGApplication.getp2p().P2Pgetfilesize(tid);
                }
                LogUtil.e("下载速度", "speed_info==" + dsize + "/" + fsize + "..." + XGApplication.getp2p().P2Pgetspeed(tid));
                LogUtil.e("下载速度", "更新位置" + position + "===tid=" + tid + "==url==" + bean.getUrl());
                int checSize = 0;
                try {
                    checSize = XGApplication.getp2p().P2Pdoxcheck(bean.getUrl().getBytes("GBK"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                LogUtil.e("下载是否完成", "===checSize=" + checSize);
                // No sizes and no completion yet: the row shows the "getting info" text and keeps
                // its progress.
                if (fsize == 0 && dsize == 0 && checSize == 0) {
                    mAdapterLoading.getDatas().get(position).setSpeed_info(this.getStringByRes(R.string.download_get_info));//获取视频信息
                    holder.itemOfflineSpeedNew.setText(this.getStringByRes(R.string.download_get_info));

                } else if ((fsize == 0 || dsize != fsize) && tid != -1 && checSize != 1) {//正在下载
                    // Still downloading: total unknown or not reached, a real task id, and the
                    // engine not reporting done. The row is marked started and shows the current
                    // speed per second.
                    LocalVideoInfo item = mAdapterLoading.getDatas().get(position);
                    if (!item.getRunning().equals("started")) {
                        item.setRunning("started");
                    }
                    holder.itemOfflineSpeedNew.setText(FileUtil.getSize(XGApplication.getp2p().P2Pgetspeed(tid)) + "/s");
                    // Guards the division below; with an unknown total, fsize becomes 1 only for
                    // this calculation.
                    if (fsize == 0) {
                        fsize = 1;
                    }
                    // Progress is in thousandths; for example, dsize 250 000 and fsize 1 000 000
                    // give 250 000 000 / 1 000 000 = 250, which is 25 %. The multiplication is
                    // done in long.
                    int downProgress = (int) ((dsize * 1000) / fsize);
                    //进度不小于当前进度时才更新progress
                    if (downProgress >= holder.itemOfflineProgressNew.getProgress()) {
                        // Progress only moves forward; a lower reading leaves the bar and the
                        // saved percent as they were.
                        holder.itemOfflineProgressNew.setProgress(downProgress);
                        item.setPercent("" + downProgress);
                    }
                    //更新UI值
                    item.setSpeed_info(holder.itemOfflineSpeedNew.getText().toString());
                    if (TextUtils.isEmpty(item.getInfo()) || item.getInfo().equals("0.0 KB")) {
                        item.setInfo(FileUtil.getSize(fsize));
                        holder.itemOfflineFreeNew.setText(FileUtil.getSize(fsize));
                    }
                } else {//下载完成
                    // Otherwise the task is complete: it leaves the queue, takes the finished
                    // values and moves to the finished cache.
                    flag = false;
                    it.remove();
                    LogUtil.e("下载完成", mAdapterLoading.getDatas().get(position).getTitle() + "==============" + mAdapterLoading.getDatas().size());
                    LocalVideoInfo usr = mAdapterLoading.getDatas().get(position);
                    usr.setSpeed_info(this.getStringByRes(R.string.download_over));
                    usr.setRunning("finished");
                    if (TextUtils.isEmpty(usr.getInfo()) || usr.getInfo().equals("0.0 KB")) {
                        usr.setInfo(FileUtil.getSize(fsize));
                    }
                    usr.setSize("" + fsize);
                    usr.setPercent("1000");
                    usr.setTid("-1");
                    usr.setDone(true);
                    // Added at the front of the finished cache unless it is already there, the
                    // same rule as in initData.
                    ArrayList<LocalVideoInfo> downedList = XGUtil.loadCacheList();
                    if (!downedList.contains(usr)) {
                        downedList.add(0, usr);
                        XGUtil.saveCacheList(downedList);
                    }
                    // The row is removed and the pending list saved right after it; the posted
                    // event makes the finished list reload from the cache.
                    mAdapterLoading.deleteData(position);
                    XGUtil.saveList(mAdapterLoading.getDatas());
                    EventBus.getDefault().post(new EvenBusEven.DownLoadDoneEven());
                }
            }
        }

    }


    /***
     * 开子线程处理数据
     * */
    private void startThread() {
        // refreshData runs once per start, before the first tick, so tasks that completed while
        // the timer was stopped are moved first.
        if (threadRun == null) {
            refreshData();
            // Observable.interval emits every 1.5 s off the main thread; each tick is moved to the
            // main thread before the map step, where the queue is also changed. doOnSubscribe stores
            // the disposable in the static threadRun, which is the only way to stop this timer.
            Observable.interval(1500, TimeUnit.MILLISECONDS).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    threadRun = disposable;
                }
            }).observeOn(AndroidSchedulers.mainThread()).map(new Function<Long, String>() {
                // Runs on the main thread because of the observeOn above, so the shared queue is
                // changed on the same thread as the UI handlers.
                @Override
                public String apply(Long aLong) throws Exception {
                    LogUtil.e("New下载数量", XGApplication.downTaskPositionList.size() + "=====================");
                    // Each tick removes at most one queued task whose isIfDown flag is cleared;
                    // several such tasks take several ticks.
                    if (XGApplication.downTaskPositionList.size() > 0) {
                        Iterator<LocalVideoInfo> it = XGApplication.downTaskPositionList.iterator();
                        while (it.hasNext()) {
                            LocalVideoInfo bean = it.next();
                            if (!bean.isIfDown()) {//移除第一个不需要下载的任务
                                // Removal goes through the list rather than the iterator, so the
                                // loop breaks right after it and the changed list is not iterated
                                // further.
                                XGApplication.downTaskPositionList.remove(bean);
                                XGUtil.saveDownList(XGApplication.downTaskPositionList);
                                break;
                            }
                        }
                    }
                    // "1" tells onNext there is queued work; with an empty queue the tick does
                    // nothing.
                    if (XGApplication.downTaskPositionList.size() > 0) {
                        NetworkUtils.isWifiConnected();
                        return "1";
                    } else {
                        return "0";
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String aLong) {
                    // Only a "1" tick refreshes progress, so an empty queue does not touch the
                    // views.
                    if ("1".equals(aLong)) {
                        updateProgressPartly2();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // An error ends the stream, so the static field is cleared to let the next
                    // starOrStopNotifinDownLoadSpeed(true) build a new timer.
                    threadRun = null;
                }

                @Override
                public void onComplete() {
                }
            });
        }

    }


    /**
     * Saves the pending list on pause, so progress, speed text and running states updated in
     * memory are kept.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mAdapterLoading != null)
            XGUtil.saveList(mAdapterLoading.getDatas());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Disposes the shared timer before unregistering from EventBus; onMyCreateView registered this
     * fragment.
     */
    @Override
    public void onDestroy() {
        this.flag = false;
        if (NewDownFragment.threadRun != null) {
            NewDownFragment.threadRun.dispose();
            NewDownFragment.threadRun = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The event type picks the action: 3 pauses all rows, 4 starts the task at downTaskDefaultUrl,
     * 5 reloads the saved list, and any other type handles a task that was added or changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//需要在主线程执行
    public void onMessageEvent(EvenBusEven.OffLineDownEven even) {
        if (mAdapterLoading == null) {
            return;
        }
        // Type 3 only marks the rows as stopped and redraws them; it makes no engine call here.
        if (even.getType() == 3) {//全部暂停
            for (LocalVideoInfo mDownLoadItem : mAdapterLoading.getDatas()) {
                mDownLoadItem.setRunning("stopped");
            }
            mAdapterLoading.notifyDataSetChanged();
        } else if (even.getType() == 4) {
            List<LocalVideoInfo> beanList = XGUtil.loadList();
            if (downloadEditLayout != null) {
                downloadEditLayout.setVisibility(View.VISIBLE);
            }
            // Type 4 does nothing when the queue already holds downLoadingMax tasks; with an empty
            // default URL it returns before the adapter is refilled.
            if (XGApplication.downTaskPositionList.size() < XGApplication.downLoadingMax) {
                try {
                    if (TextUtils.isEmpty(XGApplication.downTaskDefaultUrl)) {
                        return;
                    }
                    // Other running tasks are paused first only when the queue is not empty.
                    if (XGApplication.downTaskPositionList.size() > 0) {
                        XGUtil.stopAll("", true);//先暂停所有数据
                    }
                    int size = beanList.size();
                    String url = XGApplication.downTaskDefaultUrl;
                    // The first saved task whose URL matches the default URL is started, and the
                    // stop-all button is shown.
                    for (int j = 0; j < size; j++) {
                        LocalVideoInfo bean = beanList.get(j);
                        if (url.equals(bean.getUrl())) {
                            mAdapterLoading.starOrStopDownLoadDefault(bean);
                            editStopAllBtn.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Refilled from the list loaded before the start, so the running state set by
                // starOrStopDownLoadDefault shows only if it changed those same objects.
                mAdapterLoading.setDatas(beanList);
            }
        } else if (even.getType() == 5) {
            List<LocalVideoInfo> beanList11 = XGUtil.loadList();
            mAdapterLoading.setDatas(beanList11);
        } else {
            // Any other type compares the saved list with what the adapter shows to tell a new
            // task from another change.
            List<LocalVideoInfo> beanList2 = XGUtil.loadList();
            int oldSize = mAdapterLoading.getDatas().size();
            int currentSize = beanList2.size();
            if (downloadEditLayout != null) {
                downloadEditLayout.setVisibility(View.VISIBLE);
            }
            if (currentSize > 0) {
                // A longer saved list with room in the queue means a new task; the task at index 0
                // is queued, registered with the engine and shown. For example, 2 rows on screen
                // and 3 saved, with the queue below downLoadingMax, take this branch.
                if (currentSize > oldSize && XGApplication.downTaskPositionList.size() < XGApplication.downLoadingMax) {
                    XGApplication.downTaskPositionList.add(beanList2.get(0));
                    XGUtil.saveDownList(XGApplication.downTaskPositionList);
                    try {
                        XGApplication.getp2p().P2Pdoxadd(beanList2.get(0).getUrl().getBytes("GBK"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    mAdapterLoading.setDatas(beanList2);
                } else {
                    // Otherwise the running states are rebuilt: every shown row is set to stopped,
                    // then rows whose task id is in the queue are set back to started.
                    for (int i = 0; i < oldSize; i++) {
                        mAdapterLoading.getDatas().get(i).setRunning("stopped");
                    }
                    for (LocalVideoInfo bean : XGApplication.downTaskPositionList) {
                        for (int i = 0; i < oldSize; i++) {
                            if (bean.getTid().equals(mAdapterLoading.getDatas().get(i).getTid())) {
                                mAdapterLoading.getDatas().get(i).setRunning("started");
                            }
                        }
                    }
                    mAdapterLoading.notifyDataSetChanged();
                }
            } else {
                // An empty saved list clears the pending view.
                mAdapterLoading.setDatas(new ArrayList<LocalVideoInfo>());
            }
        }
    }

    /**
     * Receives every Boolean posted on the bus and shows or hides the stop-all button to match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CheckIsShowStopALl(Boolean isShow) {
        if (isShow) {
            editStopAllBtn.setVisibility(View.VISIBLE);
        } else {
            editStopAllBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Reloads the finished list from the saved cache whenever a task completes, whether it was
     * moved here or elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenBusEven.DownLoadDoneEven even) {
        LogUtil.e("下载完成界面", "已经完成的fragment收到广播了=============================");
        mDataDone = XGUtil.loadCacheList();
        List<LocalVideoInfo> dataList = mDataDone;
        if (mAdapter != null) {
            mAdapter.setDatas(dataList);
            if (downloadEditLayout != null) {
                downloadEditLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Edit, select-all and delete work on both lists at once; export and stop-all work on one list
     * each.
     */
    @OnClick({R.id.edit_btn, R.id.edit_select_all_btn, R.id.edit_delete_btn, R.id.edit_export, R.id.edit_stop_all_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_btn:
                EditCanle();
                break;
            case R.id.edit_select_all_btn:
                // Both adapters are toggled, and the button text is set twice, so it ends up
                // matching the finished adapter's select-all state.
                mAdapterLoading.selectAllItem(!mAdapterLoading.isClickSelectAll());
                if (mAdapterLoading.isClickSelectAll()) {
                    editSelectAllBtn.setText(XGApplication.getStringByResId(R.string.download_edit_select_all_cancle));
                } else {
                    editSelectAllBtn.setText(XGApplication.getStringByResId(R.string.download_edit_select_all));
                }
                mAdapter.selectAllItem(!mAdapter.isClickSelectAll());
                if (mAdapter.isClickSelectAll()) {
                    editSelectAllBtn.setText(XGApplication.getStringByResId(R.string.download_edit_select_all_cancle));
                } else {
                    editSelectAllBtn.setText(XGApplication.getStringByResId(R.string.download_edit_select_all));
                }
                break;
            case R.id.edit_delete_btn:
                boolean isDelete = false;
                // Checked rows are stored as string indexes, so each row is tested with "" + i;
                // unchecked rows are copied in order into the new list.
                if (mAdapterLoading.getCheckPosition().size() > 0) {
                    isDelete = true;
                    List<LocalVideoInfo> list = new ArrayList<>();
                    int dataSize = mAdapterLoading.getDatas().size();
                    for (int i = 0; i < dataSize; i++) {
                        if (!mAdapterLoading.getCheckPosition().contains("" + i)) {
                            list.add(mAdapterLoading.getDatas().get(i));
                        } else {
                            try {
                                // A checked pending task is paused, then deleted in the engine,
                                // and removed from the queue by matching task id.
                                XGApplication.getp2p().P2Pdoxpause(mAdapterLoading.getDatas().get(i).getUrl().getBytes("GBK"));
                                XGApplication.getp2p().P2Pdoxdel(mAdapterLoading.getDatas().get(i).getUrl().getBytes("GBK"));
                                // Removal goes through the list, not the iterator, so the loop
                                // stops at the first match right after removing it.
                                Iterator<LocalVideoInfo> it = XGApplication.downTaskPositionList.iterator();
                                while (it.hasNext()) {
                                    LocalVideoInfo bean = it.next();
                                    if (bean.getTid().equals(mAdapterLoading.getDatas().get(i).getTid())) {
                                        XGApplication.downTaskPositionList.remove(bean);
                                        XGUtil.saveDownList(XGApplication.downTaskPositionList);
                                        break;
                                    }
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The selection is cleared before the adapter is refilled, because the old
                    // indexes no longer match the new rows.
                    mAdapterLoading.getCheckPosition().clear();
                    mAdapterLoading.setDatas(list);
                    XGUtil.saveList(mAdapterLoading.getDatas());
                    if (list.size() == 0) {
                        downloadEditLayout.setVisibility(View.VISIBLE);
                        editStopAllBtn.setVisibility(View.GONE);
                    }
                    mAdapterLoading.setEditMoudle(false);
                    mAdapterLoading.setClickSelectAll(false);
                    XGConstant.showSDSizeByUserClear = true;
                    LogUtil.e("checkIsTaskDown---02", "size=" + XGApplication.downTaskPositionList.size());
                }
                // Checked finished tasks are deleted in the engine only, then the finished cache
                // is saved without them.
                if (mAdapter.getCheckPosition().size() > 0) {
                    isDelete = true;
                    List<LocalVideoInfo> list = new ArrayList<>();
                    int dataSize = mAdapter.getDatas().size();
                    for (int i = 0; i < dataSize; i++) {
                        if (!mAdapter.getCheckPosition().contains("" + i)) {
                            list.add(mAdapter.getDatas().get(i));
                        } else {
                            try {
                                XGApplication.getp2p().P2Pdoxdel(mAdapter.getDatas().get(i).getUrl().getBytes("GBK"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    mAdapter.getCheckPosition().clear();
                    mAdapter.setDatas(list);
                    XGUtil.saveCacheList(mAdapter.getDatas());
                    if (list.size() == 0) {
                        downloadEditLayout.setVisibility(View.VISIBLE);
                    }
                    mAdapter.setEditMoudle(false);
                    mAdapter.setClickSelectAll(false);
                    XGConstant.showSDSizeByUserClear = true;
                }
                // When nothing was checked in either list, a toast is shown and edit mode stays
                // on; otherwise EditCanle turns it off.
                if (!isDelete) {
                    ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.download_edit_delete_empty));
                } else {
                    EditCanle();
                }
                // The stop-all button is shown again or hidden to match the queue left after
                // deletion.
                checkIsTaskDown();
                break;
            case R.id.edit_export:
                // Export needs VIP status; the finished cache is read from storage rather than
                // from the adapter and passed as one Serializable extra.
                if (!LoginInfoManager.getInstance().isVip()) {
                    ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.bind_vip));
                } else {
                    if (mAdapter != null) {
                        List<LocalVideoInfo> list = XGUtil.loadCacheList();
                        Bundle bundle = new Bundle();
                        // The cast works because loadCacheList returns an ArrayList, as its use
                        // elsewhere in this class shows.
                        bundle.putSerializable(XGConstant.KEY_LIST_DATA, (Serializable) list);
                        this.redirectActivity(ExportVideoActivity.class, bundle);
                    }
                }
                break;
            case R.id.edit_stop_all_btn:
                // Stop-all only acts when the queue is not empty: stopAll pauses the tasks, then
                // each row is marked stopped and the button hidden.
                if (XGApplication.downTaskPositionList.size() > 0) {
                    XGUtil.stopAll("", true);//先暂停所有数据
                    for (LocalVideoInfo mDownLoadItem : mAdapterLoading.getDatas()) {
                        mDownLoadItem.setRunning("stopped");
                    }
                    this.editStopAllBtn.setVisibility(View.GONE);
                    mAdapterLoading.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Does nothing until both adapters exist. Edit mode starts only when neither list is in it;
     * otherwise both lists leave edit mode and their select-all state is reset.
     */
    public void EditCanle() {
        if (mAdapterLoading != null && mAdapter != null) {
            if (!mAdapterLoading.isEditMoudle() && !mAdapter.isEditMoudle()) {
                editBtn.setText(XGApplication.getStringByResId(R.string.button_cancel));
                mAdapterLoading.setEditMoudle(true);
                mAdapter.setEditMoudle(true);
                editSelectAllBtn.setVisibility(View.VISIBLE);
                editDeleteBtn.setVisibility(View.VISIBLE);
            } else {
                editBtn.setText(XGApplication.getStringByResId(R.string.download_edit));
                mAdapterLoading.setEditMoudle(false);
                mAdapterLoading.setClickSelectAll(false);
                mAdapter.setEditMoudle(false);
                mAdapter.setClickSelectAll(false);
                editSelectAllBtn.setText(XGApplication.getStringByResId(R.string.download_edit_select_all));
                editSelectAllBtn.setVisibility(View.GONE);
                editDeleteBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The stop-all button is shown exactly when the shared queue holds at least one task.
     */
    public void checkIsTaskDown() {
        if (XGApplication.downTaskPositionList.size() > 0) {
            this.editStopAllBtn.setVisibility(View.VISIBLE);
        } else {
            this.editStopAllBtn.setVisibility(View.GONE);
        }
    }


    private static final int MSG_UPDATE_TASK = 4;

    /**
     * The RxPermissions instance is created once and reused for later requests.
     */
    @Override
    public void checkPermission() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A grant only enables the pending adapter when it exists; otherwise the storage
                // permission toast is shown.
                if (aBoolean && mAdapterLoading != null) {
                    mAdapterLoading.setHasPermission(true);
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
}
