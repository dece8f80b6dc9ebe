// Stand-in for the OpenInstall SDK (not served): init and reports only log.
package com.fm.openinstall;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

public class OpenInstall {
    private static final String TAG = "OpenInstall";

    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void reportRegister() {
        Log.i(TAG, "reportRegister");
    }

    public static void reportEffectPoint(String pointId, long value) {
        Log.i(TAG, "reportEffectPoint " + pointId + " " + value);
    }
}
