/*
 * onCreate starts a one-second timer whose ticks run pollTasks on the main thread, and onDestroy
 * disposes it, so polling lasts exactly as long as the service. Each tick works on a copy of the
 * shared running list: it checks free space first, then walks the copy in order. It pauses the
 * overflow, reads sizes and state from the engine for the rest, and drops finished or failed tasks
 * from the shared list. When any task left the list, the list is saved through XGUtil.
 */
package com.dradenix.media.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.dradenix.media.application.XGApplication;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.StringUtils;
import com.dradenix.media.utils.tools.XGUtil;
import com.p2p.P2PClass;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Bound by the screens that show download progress. While bound it polls the download engine
 * every second for each running task (XGApplication.downTaskPositionList), on the main thread
 * where the screens read and change that list, and posts a
 * DownLoadingEven(tid, check, downloaded, total); check 1 = finished, -1 = failed; either leaves
 * the running list. Tasks beyond downLoadingMax are paused, and all are stopped (OffLineDownEven 3)
 * when less than 200 MB stay free.
 */
public class DownLoadSevice extends Service {
    /**
     * 200 × 1024 × 1024 = 209,715,200 bytes.
     */
    private static final long LOW_SPACE = 200L * 1024 * 1024;
    /**
     * A plain Binder with no methods; binding only keeps the service, and with it the poll, alive.
     */
    private final IBinder binder = new Binder();
    private Disposable poll;

    @Override
    public void onCreate() {
        super.onCreate();
        poll = Observable.interval(1, 1, TimeUnit.SECONDS, Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long tick) {
                try {
                    pollTasks();
                } catch (Exception e) {
                    // Catching here logs a failing tick instead of letting the exception leave
                    // accept and end the interval subscription.
                    LogUtil.e("DownLoadSevice", e.toString());
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (poll != null) {
            poll.dispose();
        }
        super.onDestroy();
    }

    private void pollTasks() throws UnsupportedEncodingException {
        // A copy, so removing from the shared list inside the loop does not upset the iteration;
        // tasks added during a tick wait for the next one.
        List<LocalVideoInfo> running = new ArrayList<>(XGApplication.downTaskPositionList);
        if (running.isEmpty()) {
            return;
        }
        P2PClass p2p = XGApplication.getp2p();
        if (p2p.P2PGetFree() < LOW_SPACE) {
            // This path posts no per-task events; screens learn of it only from
            // OffLineDownEven(3).
            XGUtil.stopAll("", true);
            EventBus.getDefault().post(new EvenBusEven.OffLineDownEven(3));
            return;
        }
        boolean changed = false;
        for (int i = 0; i < running.size(); i++) {
            LocalVideoInfo info = running.get(i);
            // The engine takes the task URL as GBK bytes; an encoding failure reaches the tick's
            // catch.
            byte[] url = info.getUrl().getBytes("GBK");
            // Position decides the cut: with downLoadingMax 2 and three running tasks, the task at
            // index 2 is paused and dropped from the running list.
            if (i >= XGApplication.downLoadingMax) {
                p2p.P2Pdoxpause(url);
                XGApplication.downTaskPositionList.remove(info);
                changed = true;
                continue;
            }
            int tid = StringUtils.toInt(info.getTid());
            // A task without a positive tid gets no event this tick but stays in the list.
            if (tid <= 0) {
                continue;
            }
            long dsize = p2p.P2Pgetdownsize(tid);
            long fsize = p2p.P2Pgetfilesize(tid);
            int check = p2p.P2Pdoxcheck(url);
            // Any nonzero state ends tracking, and the event below still carries that state.
            if (check != 0) {
                XGApplication.downTaskPositionList.remove(info);
                changed = true;
            }
            EventBus.getDefault().post(new EvenBusEven.DownLoadingEven(tid, check, dsize, fsize));
        }
        if (changed) {
            XGUtil.saveDownList(XGApplication.downTaskPositionList);
        }
    }
}
