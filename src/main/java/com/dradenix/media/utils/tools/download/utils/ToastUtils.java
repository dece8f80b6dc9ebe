/*
 * Shows a short toast through the application context, on the calling thread.
 */
package com.dradenix.media.utils.tools.download.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
