/*
 * Sends the user's new nickname to the server.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;
import com.google.gson.annotations.SerializedName;

/**
 * New profile values of the logged-in user.
 */
public class UpdateUserInfoRequest extends BaseRequest {
    /**
     * Gson writes this field under the key "nickname", so the Java name can stay camel case
     * without changing the request body.
     */
    @SerializedName("nickname")
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
