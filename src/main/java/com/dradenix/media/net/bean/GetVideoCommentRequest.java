package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;

/**
 * A page of the comments of a video, as seen by this device (code) or user (token).
 */
public class GetVideoCommentRequest extends BaseRequest {
    private String video_id;
    private int page;
    private String code;
    private String token;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
