/*
 * Queries the package manager for this app's version name and manifest meta-data, and checks
 * whether given packages are installed. Lookup failures become an empty string or false instead of
 * exceptions.
 */
package com.dradenix.media.utils.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dradenix.media.application.XGApplication;

public class PackageUtils {

    public static String getVersionName() {
        Context context = XGApplication.getContext();
        try {
            // Uses the application context, so callers need not pass one; the method returns an
            // empty string if the own package cannot be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Manifest application meta-data as text; empty when absent.
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // get is used instead of getString so that numeric or boolean meta-data values also
            // come back as text through String.valueOf.
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("PackageUtils", e.toString());
        }
        return "";
    }

    public static boolean isQQClientAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        // True if either of the two listed packages is installed.
        return checkPackageInstalled2(pm, "com.tencent.mobileqq") || checkPackageInstalled2(pm, "com.tencent.tim");
    }

    public static boolean checkPackageInstalled2(PackageManager pm, String packageName) {
        try {
            // Flags 0 asks for no extra info, because only whether the lookup throws matters.
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
