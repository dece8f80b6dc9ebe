/*
 * Holds a phone-and-password login: the country prefix and phone name the account, password goes
 * as given, and the device id travels with it. All are plain strings with no checks.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;
import com.google.gson.annotations.SerializedName;

/**
 * Phone + password login; identifierCode is the device id.
 */
public class LoginRequest extends BaseRequest {
    private String pre;
    private String phone;
    private String password;
    /**
     * Gson serializes this field under the key code, so the request carries the device id as code
     * while Java code uses identifierCode.
     */
    @SerializedName("code")
    private String identifierCode;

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

    public String getIdentifierCode() {
        return identifierCode;
    }

    public void setIdentifierCode(String identifierCode) {
        this.identifierCode = identifierCode;
    }
}
