package com.dradenix.media.utils.upapp;

import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Update offer with the apk size text shown to the user.
 */
public class MyUpdate extends Update {
    private String appSize;

    public String getAppSize() {
        return appSize;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }
}
