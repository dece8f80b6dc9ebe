/*
 * Request reporting an ad click, holding the ad's integer id and a token.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;

public class UpAdClickRequest extends BaseRequest {
    /**
     * An int cannot be null, so an ad_id that is never set is sent as 0.
     */
    private int ad_id;
    private String token;

    public int getAd_id() {
        return ad_id;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
