/*
 * Reads the active network from the system connectivity service through the application context
 * and reports whether a connection exists and of which kind. Each call queries afresh and nothing
 * is cached.
 */
package com.dradenix.media.utils.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dradenix.media.application.XGApplication;

public class NetworkUtils {

    /**
     * 0 = no connection, 1 = mobile, 2 = wifi or other.
     */
    public static int getConnectionType() {
        ConnectivityManager cm = (ConnectivityManager) XGApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network, so the method
        // reports no connection instead of throwing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected type other than mobile, such as ethernet, counts as 2.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 1 : 2;
    }

    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) XGApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
