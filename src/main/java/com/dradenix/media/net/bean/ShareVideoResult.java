/*
 * Result type that adds an int jp_point to BaseApiResultData, which is used here without a type
 * argument.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseApiResultData;

public class ShareVideoResult extends BaseApiResultData {
    int jp_point;

    public int getJp_point() {
        return jp_point;
    }

    public void setJp_point(int jp_point) {
        this.jp_point = jp_point;
    }
}
