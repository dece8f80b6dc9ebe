package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;
import com.google.gson.annotations.SerializedName;

/**
 * A like on a film request; also kept locally to remember what was liked.
 */
public class QiuPianZanBean extends BaseRequest {
    @SerializedName("id")
    private int videoId;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
