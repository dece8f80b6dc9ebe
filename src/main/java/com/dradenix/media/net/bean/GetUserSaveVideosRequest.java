package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;

/**
 * A page of the liked / watched list of a device (code) or user (token). tagName is the
 * row title on screen and is not sent.
 */
public class GetUserSaveVideosRequest extends BaseRequest {
    private String code;
    private int page = 1;
    private String token;
    private transient String tagName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
