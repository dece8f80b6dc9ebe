/*
 * Result type that adds one path string to BaseApiResultData and stores and returns it unchanged.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseApiResultData;

/**
 * path图片路径
 */

public class UploadImageResult extends BaseApiResultData {
    String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
