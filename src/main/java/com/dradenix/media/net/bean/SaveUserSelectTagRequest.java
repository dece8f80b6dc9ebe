/*
 * Holds a user's kept tags as one string plus the login token.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;

/**
 * The tags a user keeps, as comma-joined ids.
 */
public class SaveUserSelectTagRequest extends BaseRequest {
    private String token;
    /**
     * For example, tags 3, 7 and 12 are sent as "3,7,12"; the caller builds the string, and
     * nothing here joins or splits it.
     */
    private String ids;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
