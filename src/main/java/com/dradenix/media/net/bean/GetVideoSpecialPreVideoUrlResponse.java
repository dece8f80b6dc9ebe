/*
 * Response holding a single preview_url string, which stays null until a value is set.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

public class GetVideoSpecialPreVideoUrlResponse extends BaseResponse {
    private String preview_url;

    public String getPreview_url() {
        return preview_url;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }
}
