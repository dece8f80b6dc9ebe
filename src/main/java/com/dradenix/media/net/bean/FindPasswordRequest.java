/*
 * Holds a password-reset submission: the country prefix and phone name the account, the SMS code
 * goes with it, and password is the new one. All four are plain strings with no checks here.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;
import com.google.gson.annotations.SerializedName;

/**
 * Password reset with the SMS code; pre is the country code without "+".
 */
public class FindPasswordRequest extends BaseRequest {
    private String pre;
    private String phone;
    private String password;
    /**
     * The Gson annotation serializes this field under the key msg_code instead of its Java name
     * msgCode, so renaming the field does not change the key.
     */
    @SerializedName("msg_code")
    private String msgCode;

    public String getPre() {
        return pre;
    }

    public void setPre(String pre) {
        this.pre = pre;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }
}
