package com.dradenix.media.ui.video_special.bean;

import com.dradenix.media.base.net.BaseResponse;

import java.util.List;

/**
 * A special (topic): its title, text, cover and videos. Also the answer of the video list of a tab.
 */
public class VideoSpecialBean extends BaseResponse {
    private String id;
    private String title;
    private String content;
    private String cover;
    private List<VideoSpecialVideoBean> video;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public List<VideoSpecialVideoBean> getVideo() {
        return video;
    }
}
