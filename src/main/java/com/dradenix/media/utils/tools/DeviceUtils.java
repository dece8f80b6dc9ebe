/*
 * Returns the device brand and model strings reported by Build.
 */
package com.dradenix.media.utils.tools;

import android.os.Build;

public class DeviceUtils {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
