/*
 * Carries the fields for a request that adds a comment to a video: two identifiers, the comment
 * text, a code and a token. Each is a String with a plain getter and setter.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;

public class AddVideoCommentRequest extends BaseRequest {
    private String url_id;
    private String video_id;
    private String content;
    /**
     * Stored as a String with no format or length check here, so a null or empty value is kept
     * exactly as set.
     */
    private String code;
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getUrl_id() {
        return url_id;
    }

    public void setUrl_id(String url_id) {
        this.url_id = url_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
