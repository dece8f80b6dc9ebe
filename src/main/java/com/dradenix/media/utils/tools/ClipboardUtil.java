/*
 * Puts text on the system clipboard as plain text labelled "text", using the application context.
 * Nothing happens when the clipboard service is unavailable.
 */
package com.dradenix.media.utils.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dradenix.media.application.XGApplication;

public class ClipboardUtil {

    public static void setText(String text) {
        ClipboardManager cm = (ClipboardManager) XGApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
