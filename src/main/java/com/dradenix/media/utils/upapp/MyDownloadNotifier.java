/*
 * Builds, for each download, a dialog holding a horizontal progress bar, plus a DownloadCallback
 * that drives it. Start shows the dialog and progress moves the bar. Completion dismisses the
 * dialog and opens the package installer on a FileProvider URI. An error dismisses it and shows a
 * toast. The dialog and bar are created up front and captured by the callback, so each create call
 * has its own pair.
 */
package com.dradenix.media.utils.upapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.dradenix.media.R;
import com.dradenix.media.utils.tools.ToastUtil;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

/**
 * Shows the apk download progress, then hands the apk to the system installer.
 */
public class MyDownloadNotifier extends DownloadNotifier {

    @Override
    public DownloadCallback create(final Update update, final Activity activity) {
        final ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        // A forced update's dialog can't be cancelled with back.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.core_update_downloading)
                .setView(bar)
                .setCancelable(!update.isForced())
                .create();
        return new DownloadCallback() {
            @Override
            public void onDownloadStart() {
                // The dialog is not shown if the activity is already finishing.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            }

            @Override
            public void onDownloadProgress(long current, long total) {
                // A zero or negative total switches the bar to indeterminate, and the division
                // below is skipped so there is no divide by zero.
                bar.setIndeterminate(total <= 0);
                if (total > 0) {
                    // Multiplying before dividing keeps precision in long arithmetic: 512 of 2048
                    // bytes gives 25.
                    bar.setProgress((int) (current * 100 / total));
                }
            }

            @Override
            public void onDownloadComplete(File file) {
                dialog.dismiss();
                // The authority is the package name plus .fileprovider. It must match a declared
                // FileProvider, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // The read grant lets the installer open the content URI; NEW_TASK starts it in
                // its own task.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }

            @Override
            public void onDownloadError(Throwable t) {
                dialog.dismiss();
                ToastUtil.showToastShort(activity.getString(R.string.core_update_failed));
            }
        };
    }
}
