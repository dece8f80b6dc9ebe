// Stands in for UpdatePlugin's org.lzh.framework.updatepluginlib.UpdateBuilder: fetches the
// configured url, parses it, and when the offered version code is above the installed one hands the
// Update to the CheckNotifier; an accepted update is downloaded to the FileCreator's file.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.pm.PackageInfoCompat;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * check fetches config.url on an OkHttp thread and parses the body; check failures are only
 * logged. When the offered version code is above the installed one and is not the stored
 * ignored_version, the update goes to the main thread, where it is offered unless the activity is
 * finishing or no checkNotifier is set. A forced update skips the ignored_version test, so offered
 * 12 against installed 11 with 12 ignored appears only when forced. check must run before ignore
 * or download, which use its activity. download reports progress at most once per 200 ms, then the
 * file or the error, all posted to the main thread, and reports nothing without a
 * downloadNotifier.
 */
public class UpdateBuilder {
    private static final String TAG = "UpdateBuilder";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final UpdateConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Activity activity;

    private UpdateBuilder(UpdateConfig config) {
        this.config = config;
    }

    public static UpdateBuilder create() {
        return new UpdateBuilder(UpdateConfig.getConfig());
    }

    /** Checks in the background; the offer (if any) is shown over the given activity. */
    public void check(Activity activity) {
        this.activity = activity;
        CLIENT.newCall(new Request.Builder().url(config.url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "update check failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final Update update = config.updateParser.parse(body.string());
                    if (update != null && isNewer(update)) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                offer(update);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.w(TAG, "update check failed", e);
                }
            }
        });
    }

    private boolean isNewer(Update update) throws Exception {
        long installed = PackageInfoCompat.getLongVersionCode(
                activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0));
        return update.getVersionCode() > installed
                && (update.isForced() || prefs().getInt("ignored_version", -1) != update.getVersionCode());
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("update_plugin", Context.MODE_PRIVATE);
    }

    private void offer(Update update) {
        if (activity.isFinishing() || config.checkNotifier == null) {
            return;
        }
        config.checkNotifier.setBuilder(this);
        config.checkNotifier.setUpdate(update);
        Dialog dialog = config.checkNotifier.create(activity);
        if (dialog != null) {
            dialog.show();
        }
    }

    public void ignore(Update update) {
        prefs().edit().putInt("ignored_version", update.getVersionCode()).apply();
    }

    public void download(Update update) {
        final DownloadCallback callback = config.downloadNotifier == null ? null : config.downloadNotifier.create(update, activity);
        final File file = config.fileCreator.create(update.getVersionName());
        if (callback != null) {
            callback.onDownloadStart();
        }
        CLIENT.newCall(new Request.Builder().url(update.getUpdateUrl()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                report(callback, null, e, 0, 0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    long done = 0;
                    long lastReport = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[64 * 1024];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            done += n;
                            long now = System.currentTimeMillis();
                            if (now - lastReport >= 200) {
                                lastReport = now;
                                report(callback, null, null, done, total);
                            }
                        }
                    }
                    report(callback, file, null, done, total);
                } catch (IOException e) {
                    report(callback, null, e, 0, 0);
                }
            }
        });
    }

    /** Posts one event to the callback: the finished file, an error, or progress. */
    private void report(final DownloadCallback callback, final File done, final Throwable error, final long current, final long total) {
        if (callback == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onDownloadError(error);
                } else if (done != null) {
                    callback.onDownloadComplete(done);
                } else {
                    callback.onDownloadProgress(current, total);
                }
            }
        });
    }
}
