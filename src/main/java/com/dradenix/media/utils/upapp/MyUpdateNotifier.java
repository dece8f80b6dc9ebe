/*
 * Builds the dialog that offers an update found by the check, using the update field of the
 * CheckNotifier base. The message is an optional size line, shown only for a MyUpdate that carries
 * a size, followed by the optional update notes. The update-now button calls sendDownloadRequest.
 * The ignore button calls sendUserIgnore.
 */
package com.dradenix.media.utils.upapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.dradenix.media.R;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;

/**
 * Offers the newer version: update now, later (not for a forced update) or ignore this version
 * (when the offer allows it).
 */
public class MyUpdateNotifier extends CheckNotifier {

    @Override
    public Dialog create(Activity activity) {
        StringBuilder message = new StringBuilder();
        // Both message parts are optional; when neither is present the message is empty.
        if (update instanceof MyUpdate && !TextUtils.isEmpty(((MyUpdate) update).getAppSize())) {
            message.append(activity.getString(R.string.core_update_size, ((MyUpdate) update).getAppSize())).append('\n');
        }
        if (!TextUtils.isEmpty(update.getUpdateContent())) {
            message.append(update.getUpdateContent());
        }
        // A forced update can't be cancelled with back, and it shows only the update-now button.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.core_update_title, update.getVersionName()))
                .setMessage(message.toString())
                .setCancelable(!update.isForced())
                .setPositiveButton(R.string.core_update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendDownloadRequest();
                    }
                });
        if (!update.isForced()) {
            // Later has no listener, so it only closes the dialog.
            builder.setNegativeButton(R.string.core_update_later, null);
            // Ignore appears only on a non-forced update whose isIgnore is true.
            if (update.isIgnore()) {
                builder.setNeutralButton(R.string.core_update_ignore, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendUserIgnore();
                    }
                });
            }
        }
        return builder.create();
    }
}
