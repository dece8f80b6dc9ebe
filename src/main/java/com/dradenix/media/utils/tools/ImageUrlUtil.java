package com.dradenix.media.utils.tools;

import android.text.TextUtils;

import com.dradenix.media.constant.XGConstant;

public class ImageUrlUtil {

    /**
     * Full URLs and local paths are kept; a relative path gets the resource host in front.
     */
    public static String getHeadImageUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.contains("://") || path.startsWith("/storage") || path.startsWith("/data")) {
            return path;
        }
        String host = XGConstant.URLTEXT.endsWith("/") ? XGConstant.URLTEXT : XGConstant.URLTEXT + "/";
        return host + (path.startsWith("/") ? path.substring(1) : path);
    }
}
