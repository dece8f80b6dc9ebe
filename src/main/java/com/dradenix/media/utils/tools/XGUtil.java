package com.dradenix.media.utils.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradenix.media.application.XGApplication;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.net.bean.PlayDownLoadInfo;
import com.dradenix.media.net.bean.QiuPianZanBean;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Download lists kept as JSON in the preferences, stopping all running tasks, and playback of
 * local or downloaded files.
 */
public class XGUtil {
    /** Old-style list of unfinished downloads. */
    private static final String KEY_DOWN_LIST = "KEY_Down_List";
    /** Finished downloads, newest first. */
    private static final String KEY_CACHE_LIST = "KEY_Cache_List";
    /** Downloads grouped per video. */
    private static final String KEY_PLAY_DOWN_LIST = "KEY_Play_Down_List";
    /** Tasks that were running when the app closed; restarted at the next start. */
    private static final String KEY_SERVICE_DOWN_LIST = "KEY_Service_Down_List";
    /** The running-task list as last saved while the app runs. */
    private static final String KEY_RUNNING_LIST = "KEY_Running_List";
    private static final String KEY_ZAN_LIST = "KEY_Zan_List";
    private static final String KEY_LIKE_LIST = "KEY_Like_List";

    private static final Type LOCAL_LIST = new TypeToken<ArrayList<LocalVideoInfo>>() {
    }.getType();
    private static final Type LOCAL_VECTOR = new TypeToken<Vector<LocalVideoInfo>>() {
    }.getType();

    private static <T> T load(String key, Type type, T empty) {
        String json = SharedPreferencesUtil.getInstance().getString(key, "");
        T value = TextUtils.isEmpty(json) ? null : GsonUtil.<T>toClass(json, type);
        return value == null ? empty : value;
    }

    private static void save(String key, Object list) {
        SharedPreferencesUtil.getInstance().putString(key, GsonUtil.toJson(list == null ? new ArrayList<>() : list));
    }

    public static List<LocalVideoInfo> loadList() {
        return load(KEY_DOWN_LIST, LOCAL_LIST, new ArrayList<LocalVideoInfo>());
    }

    public static void saveList(List<LocalVideoInfo> list) {
        save(KEY_DOWN_LIST, list);
    }

    public static ArrayList<LocalVideoInfo> loadCacheList() {
        return load(KEY_CACHE_LIST, LOCAL_LIST, new ArrayList<LocalVideoInfo>());
    }

    public static void saveCacheList(List<LocalVideoInfo> list) {
        save(KEY_CACHE_LIST, list);
    }

    public static List<PlayDownLoadInfo> loadPlaydownList() {
        return load(KEY_PLAY_DOWN_LIST, new TypeToken<ArrayList<PlayDownLoadInfo>>() {
        }.getType(), new ArrayList<PlayDownLoadInfo>());
    }

    public static void savePlaydownList(List<PlayDownLoadInfo> list) {
        save(KEY_PLAY_DOWN_LIST, list);
    }

    public static Vector<LocalVideoInfo> loadServiceDownList() {
        return load(KEY_SERVICE_DOWN_LIST, LOCAL_VECTOR, new Vector<LocalVideoInfo>());
    }

    public static void saveServiceDownList(Vector<LocalVideoInfo> list) {
        save(KEY_SERVICE_DOWN_LIST, list);
    }

    public static void saveDownList(Vector<LocalVideoInfo> list) {
        save(KEY_RUNNING_LIST, list);
    }

    /**
     * Tasks to resume that were saved for the next start.
     */
    public static List<LocalVideoInfo> loadSharePreList() {
        return load(KEY_SERVICE_DOWN_LIST, LOCAL_LIST, new ArrayList<LocalVideoInfo>());
    }

    /**
     * Tasks that were running when the running list was last saved.
     */
    public static List<LocalVideoInfo> loadSharePreListExo() {
        return load(KEY_RUNNING_LIST, LOCAL_LIST, new ArrayList<LocalVideoInfo>());
    }

    public static List<QiuPianZanBean> loadZanDefault() {
        return load(KEY_ZAN_LIST, new TypeToken<ArrayList<QiuPianZanBean>>() {
        }.getType(), new ArrayList<QiuPianZanBean>());
    }

    public static void saveZanDefault(List<QiuPianZanBean> list) {
        save(KEY_ZAN_LIST, list);
    }

    /**
     * Local play history (the list LocalVideoByAlumFragment shows).
     */
    public static void saveHistoryList(List<?> list) {
        save(SharedPreferencesUtil.KEY_History_play_local_video, list);
    }

    public static void saveLikeyList(List<?> list) {
        save(KEY_LIKE_LIST, list);
    }

    /**
     * Pauses every running task except the one with keepUrl ("" keeps none) and takes it off the
     * running list; save also stores the shortened running list.
     */
    public static void stopAll(String keepUrl, boolean save) {
        Vector<LocalVideoInfo> running = XGApplication.downTaskPositionList;
        for (LocalVideoInfo info : new ArrayList<>(running)) {
            if (info.getUrl() == null || info.getUrl().equals(keepUrl)) {
                continue;
            }
            try {
                XGApplication.getp2p().P2Pdoxpause(info.getUrl().getBytes("GBK"));
            } catch (UnsupportedEncodingException e) {
                LogUtil.e("XGUtil", e.toString());
            }
            running.remove(info);
        }
        if (save) {
            saveDownList(running);
        }
    }

    /**
     * Opens the player for a local ("file://") or downloaded video, the task under KEY_DATA.
     */
    public static void playXG(LocalVideoInfo info, Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(XGConstant.KEY_DATA, info);
        Intent intent = new Intent();
        intent.setClassName(activity, "com.dradenix.media.ui.play.VlcPlayActivity");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
