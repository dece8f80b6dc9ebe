/*
 * Writes error-level logs only in debug builds; a null message is logged as "null".
 */
package com.dradenix.media.utils.tools;

import android.util.Log;

import com.dradenix.media.BuildConfig;

public class LogUtil {

    public static void e(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
