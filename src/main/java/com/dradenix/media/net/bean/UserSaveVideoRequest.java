package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;

/**
 * A like / watch / download record of video id (url = the episode) for a device (code) or user (token).
 * For deletes tag 1 removes the one record, otherwise all.
 */
public class UserSaveVideoRequest extends BaseRequest {
    private String code;
    private String token;
    private int id;
    private int tag;
    private String url;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
