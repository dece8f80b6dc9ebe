package com.dradenix.media.ui.splash.utils;

import com.qq.e.comm.constants.LoadAdParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Load parameters for the GDT (优量汇) ads, tagged with the placement they are loaded for.
 */
public class YouLiangHuiUtil {

    public static LoadAdParams getLoadAdParams(String value) {
        LoadAdParams params = new LoadAdParams();
        Map<String, String> extra = new HashMap<>();
        extra.put("placement", value);
        params.setDevExtra(extra);
        return params;
    }
}
