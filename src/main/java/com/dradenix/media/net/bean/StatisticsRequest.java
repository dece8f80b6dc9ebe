/*
 * Carries one start or login report of this device: the install channel, the device id and name,
 * the app version and the login token. Every field is a String that stays null until it is set,
 * and nothing here checks or fills any of them.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;

/**
 * One app-start / login record of this device.
 */
public class StatisticsRequest extends BaseRequest {
    private String channel;
    private String device_id;
    private String device_name;
    private String token;
    private String version;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
