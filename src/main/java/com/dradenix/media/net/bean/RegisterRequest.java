/*
 * Holds a phone registration: the country prefix and number, the SMS code under the snake_case
 * name msg_code, the chosen password and an invite value, all as plain strings.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;

/**
 * phone, pre, msg_code, password and invite are stored exactly as given, with no validation in
 * this class.
 */
public class RegisterRequest extends BaseRequest {
    private String phone;
    private String msg_code;
    private String password;
    private String pre;
    /**
     * Nothing here requires an invite value; left unset it stays null like the other fields.
     */
    private String invite;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPre() {
        return pre;
    }

    public void setPre(String pre) {
        this.pre = pre;
    }

    public String getMsg_code() {
        return msg_code;
    }

    public void setMsg_code(String msg_code) {
        this.msg_code = msg_code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }
}
