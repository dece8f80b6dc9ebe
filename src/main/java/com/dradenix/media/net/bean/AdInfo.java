/*
 * Holds one text field, request_ad, as a response type built on BaseResponse, with a plain getter
 * and setter.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

public class AdInfo extends BaseResponse {
    private String request_ad;

    public String getRequest_ad() {
        return request_ad;
    }

    public void setRequest_ad(String request_ad) {
        this.request_ad = request_ad;
    }
}
