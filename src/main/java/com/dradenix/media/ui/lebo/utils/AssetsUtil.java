/*
 * Copies an asset file or folder tree to external storage off the main thread, then reports the
 * outcome through one shared callback on the main thread. getInstance keeps one instance per
 * process. copyAssetsToSD starts a thread that runs the recursive copy, then posts onSuccess or
 * onFailed to a main-looper handler. The callback field is read only when that post runs, so a
 * callback set on the main thread right after the call still gets the result.
 */
package com.dradenix.media.ui.lebo.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a folder of the app's assets to a folder of external storage on a background thread and
 * reports the result on the main thread.
 */
public class AssetsUtil {

    private static AssetsUtil instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FileOperateCallback callback;

    private AssetsUtil(Context context) {
        // The application context is kept instead of the one passed in, so the process-wide
        // instance does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AssetsUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AssetsUtil(context);
        }
        return instance;
    }

    /**
     * sdPath is relative to the external storage root.
     */
    public AssetsUtil copyAssetsToSD(String assetsDir, String sdPath) {
        new Thread(() -> {
            try {
                // Files written before a failure stay on storage; only the first IOException is
                // reported.
                copy(context.getAssets(), assetsDir, new File(Environment.getExternalStorageDirectory(), sdPath));
                handler.post(() -> {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                });
            } catch (IOException e) {
                handler.post(() -> {
                    if (callback != null) {
                        callback.onFailed(e.getMessage());
                    }
                });
            }
        }).start();
        return this;
    }

    private static void copy(AssetManager assets, String path, File target) throws IOException {
        String[] names = assets.list(path);
        // A path that lists nothing is taken as a file. For a folder the loop below recurses per
        // entry, e.g. web holding index.html and js/a.js copies to target/index.html and
        // target/js/a.js.
        if (names == null || names.length == 0) {
            try (InputStream in = assets.open(path)) {
                File parent = target.getParentFile();
                // Missing parent folders are created first; if mkdirs fails and the folder still
                // does not exist, the copy stops.
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                // FileOutputStream truncates an existing file at target, so a repeated copy
                // overwrites it.
                try (OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
            }
            return;
        }
        for (String name : names) {
            copy(assets, path + "/" + name, new File(target, name));
        }
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
    }

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }
}
