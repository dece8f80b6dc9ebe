/*
 * Reports one ad click to the server: which ad it was, by id and name, on which screen it was
 * shown, and which install and device sent it. The channel, device and version fields match those
 * of StatisticsRequest.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;

/**
 * A click on an ad, with where it was shown (ad_type 1 splash, 3 recommend, 4 category, 7 user centre) and the device.
 */
public class UpDataAdClickRequest extends BaseRequest {
    private int ad_id;
    private String ad_name;
    /**
     * Only 1, 3, 4 and 7 are named, and any other int is sent as it is, since nothing here checks
     * the range.
     */
    private int ad_type;
    private String channel;
    private String device_id;
    private String device_name;
    private String version;

    public int getAd_id() {
        return ad_id;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public String getAd_name() {
        return ad_name;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
