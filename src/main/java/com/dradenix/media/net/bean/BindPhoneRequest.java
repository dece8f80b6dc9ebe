package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;

/**
 * Binds pre/phone (checked with the SMS code sent for tag 1) and a login password to the logged-in
 * account; the token travels with every request.
 */
public class BindPhoneRequest extends BaseRequest {
    private String pre;
    private String phone;
    private String msg_code;
    private String password;

    public void setPre(String pre) {
        this.pre = pre;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMsg_code(String msg_code) {
        this.msg_code = msg_code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
