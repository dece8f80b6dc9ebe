package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;

/**
 * A request that carries only the login token.
 */
public class TokenRequest extends BaseRequest {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
