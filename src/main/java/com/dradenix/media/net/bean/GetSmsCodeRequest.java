/*
 * Request body for asking for an SMS code, holding a phone number and a pre value as Strings.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;

public class GetSmsCodeRequest extends BaseRequest {
    private String phone;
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
}
