/*
 * Background file downloader built on one shared OkHttpClient. addTask collects tasks in a pending
 * list under the instance lock. submit starts one thread for each task whose target path is not
 * already in the running set, then clears pending. Each thread streams the response into a side
 * file and renames it into place. It then removes its path from running under the same lock, so a
 * later submit can download that target again.
 */
package com.dradenix.media.utils.tools.download;

import android.content.Context;

import com.dradenix.media.utils.tools.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files (ad media, apks) in the background: addTask(...) queues, submit(...) starts the
 * queued tasks. A file is written under a ".part" name and renamed when complete.
 */
public class DownloadHelper {
    private static DownloadHelper instance;
    private final OkHttpClient client = new OkHttpClient();
    private final List<Task> pending = new ArrayList<>();
    /**
     * Absolute target paths of downloads in progress, so two threads never write the same file.
     */
    private final List<String> running = new ArrayList<>();

    private static class Task {
        final String url;
        final File target;
        final String action;

        Task(String url, File target, String action) {
            this.url = url;
            this.target = target;
            this.action = action;
        }
    }

    public static synchronized DownloadHelper getInstance() {
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }

    public synchronized DownloadHelper addTask(String url, File target, String action) {
        pending.add(new Task(url, target, action));
        return this;
    }

    public synchronized void submit(Context context) {
        for (final Task task : pending) {
            // A task whose target is already downloading is skipped, and because pending is
            // cleared below, it is dropped rather than retried. Two tasks in one batch with the
            // same target start only once, since the first adds its path here.
            if (running.contains(task.target.getAbsolutePath())) {
                continue;
            }
            running.add(task.target.getAbsolutePath());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download(task);
                }
            }, "download-" + task.action).start();
        }
        pending.clear();
    }

    private void download(Task task) {
        File part = new File(task.target.getAbsolutePath() + ".part");
        try {
            File dir = task.target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            Request request = new Request.Builder().url(task.url).build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body becomes an IOException, so the shared catch
                // removes the part file.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[64 * 1024];
                    int n;
                    // Copies in 64 KiB chunks until read signals the end of the stream.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            // Any earlier file at the target is deleted before the rename; if the rename fails,
            // the catch removes the part file and no target remains.
            task.target.delete();
            if (!part.renameTo(task.target)) {
                throw new IOException("rename failed: " + task.target);
            }
        } catch (Exception e) {
            part.delete();
            LogUtil.e("DownloadHelper", task.url + " " + e);
        } finally {
            // Runs after both success and failure so the path can be submitted again; it locks the
            // same monitor as submit.
            synchronized (this) {
                running.remove(task.target.getAbsolutePath());
            }
        }
    }
}
