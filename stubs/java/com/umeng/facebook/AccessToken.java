// Stand-in for UMeng's Facebook SDK (not served): the signed-in account; here the Facebook user id given.
package com.umeng.facebook;

public class AccessToken {
    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
