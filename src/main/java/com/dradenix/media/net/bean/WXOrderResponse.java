/*
 * Holds the fields a WeChat payment call needs from a prepay order: app id, partner id, prepay id,
 * nonce, timestamp and signature, all as text. money and shuiJingCount ride in the same object, so
 * one value describes both the order and the user's choice.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

/**
 * A WeChat prepay order; money and shuiJingCount are what the user picked (not from the server).
 */
public class WXOrderResponse extends BaseResponse {
    private String appid;
    private String partnerid;
    private String prepay_id;
    private String noncestr;
    private String timestamp;
    /**
     * The signature is computed over the other payment fields, so they must reach the payment call
     * unchanged.
     */
    private String sign;
    private String money;
    private String shuiJingCount;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getShuiJingCount() {
        return shuiJingCount;
    }

    public void setShuiJingCount(String shuiJingCount) {
        this.shuiJingCount = shuiJingCount;
    }
}
