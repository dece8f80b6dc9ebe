/*
 * Checks through the package manager whether an app is installed, and tells the user with a short
 * bottom toast when it is not.
 */
package com.dradenix.media.utils.tools.share;

import android.content.Context;
import android.view.Gravity;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.utils.tools.PackageUtils;
import com.dradenix.media.utils.tools.ToastUtil;

public class ShareCheck {
    /**
     * Returns true when the package is present; otherwise shows the not-installed string resource
     * and returns false, so callers can return without a second check.
     */
    public static boolean checkAppInstall(String package_name) {
        Context ctx = XGApplication.getContext();
        boolean is_install = PackageUtils.checkPackageInstalled2(ctx.getPackageManager(), package_name);
        if (!is_install) {
            ToastUtil.showToastShort(ctx.getResources().getString(R.string.not_installed_qq), Gravity.BOTTOM);
            return false;
        }
        return true;
    }
}
