package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;

/**
 * phone, pre, mgs_code and password are stored exactly as given, with no validation in this class.
 */
public class RegistRequest extends BaseRequest {
    private String phone;
    private String mgs_code;
    private String password;
    private String pre;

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

    public String getMgs_code() {
        return mgs_code;
    }

    public void setMgs_code(String mgs_code) {
        this.mgs_code = mgs_code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
