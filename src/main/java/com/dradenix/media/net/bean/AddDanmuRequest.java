/*
 * Carries the fields for posting one danmaku through plain setters that store values unchanged.
 * Nothing here checks that any field is set.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;

/**
 * A danmaku sent on a video: time is the playback second it shows at.
 */
public class AddDanmuRequest extends BaseRequest {
    private String video_id;
    private String content;
    /**
     * A primitive long, so if it is never set it stays 0, the very start of playback.
     */
    private long time;
    /**
     * The token travels in the same body as the content, and no method here fills it in.
     */
    private String token;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
