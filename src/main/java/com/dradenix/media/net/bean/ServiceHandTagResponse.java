/*
 * Response pairing a title string with a list of NetResoutVideoInfo items.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

import java.util.List;

/**
 * tag返回的结果
 */

public class ServiceHandTagResponse extends BaseResponse {
    private List<NetResoutVideoInfo> video;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<NetResoutVideoInfo> getVideo() {
        return video;
    }

    /**
     * The parameter is named movie but is stored in video. getVideo returns that same list
     * reference.
     */
    public void setVideo(List<NetResoutVideoInfo> movie) {
        this.video = movie;
    }
}
