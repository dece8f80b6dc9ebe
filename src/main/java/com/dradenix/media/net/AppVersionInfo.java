/*
 * Holds the update-check result as plain properties. Each of the six fields has a getter and
 * setter that pass the value through unchanged, with no checks or conversions.
 */
package com.dradenix.media.net;

import com.dradenix.media.base.net.BaseResponse;

/**
 * data of the update check. android is the version name, android_force "1" means a forced update.
 */
public class AppVersionInfo extends BaseResponse {
    private String android;
    /**
     * This is the only int field, so an absent value reads as 0 instead of null.
     */
    private int versioncode;
    private String android_download_url;
    /**
     * The size is kept as text and is never parsed here, so any unit stays inside the string.
     */
    private String android_app_size;
    private String android_text;
    /**
     * This is a String, not a boolean, so an unset value is null; test it with "1".equals(...)
     * rather than calling equals on the field.
     */
    private String android_force;

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public String getAndroid_download_url() {
        return android_download_url;
    }

    public void setAndroid_download_url(String android_download_url) {
        this.android_download_url = android_download_url;
    }

    public String getAndroid_app_size() {
        return android_app_size;
    }

    public void setAndroid_app_size(String android_app_size) {
        this.android_app_size = android_app_size;
    }

    public String getAndroid_text() {
        return android_text;
    }

    public void setAndroid_text(String android_text) {
        this.android_text = android_text;
    }

    public String getAndroid_force() {
        return android_force;
    }

    public void setAndroid_force(String android_force) {
        this.android_force = android_force;
    }
}
