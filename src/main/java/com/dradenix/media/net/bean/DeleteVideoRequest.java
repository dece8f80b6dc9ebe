/*
 * Holds the parameters of a download-record delete as plain mutable fields with no defaults of its
 * own, so an unset tag is 0 and an unset url or token is null.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;

/**
 * Removes a download record: tag 1 = the one episode at url, 2 = the whole video id.
 */
public class DeleteVideoRequest extends BaseRequest {
    private int id;
    private int tag;
    /**
     * Only read for tag 1, where it picks the single episode; with tag 2 the id alone names the
     * whole video.
     */
    private String url;
    private String token;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
