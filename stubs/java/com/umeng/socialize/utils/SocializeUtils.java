// Stand-in for UMeng share (not served): shows or closes the progress dialog without failing on a gone window.
package com.umeng.socialize.utils;

import android.app.Dialog;
import android.util.Log;

public class SocializeUtils {
    public static void safeShowDialog(Dialog dialog) {
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (RuntimeException e) {
            Log.w("SocializeUtils", e);
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (RuntimeException e) {
            Log.w("SocializeUtils", e);
        }
    }
}
