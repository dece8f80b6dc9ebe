// Stand-in for UMeng's Facebook SDK (not served): outcome of a login.
package com.umeng.facebook.login;

import com.umeng.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
