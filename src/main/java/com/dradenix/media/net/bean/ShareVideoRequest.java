package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;

/**
 * Reports that the video (publish id) was shared.
 */
public class ShareVideoRequest extends BaseRequest {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
