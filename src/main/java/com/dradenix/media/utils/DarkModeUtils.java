package com.dradenix.media.utils;

import android.app.Application;

import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;

/**
 * Reads the stored dark / light choice ("KEY_Dark_Night_Style", dark by default) into
 * XGConstant.DarkNightStyle at start; the skin itself is applied by the splash screen.
 */
public class DarkModeUtils {

    public static void init(Application application) {
        XGConstant.DarkNightStyle = SharedPreferencesUtil.getInstance().getBoolean("KEY_Dark_Night_Style", true);
    }
}
