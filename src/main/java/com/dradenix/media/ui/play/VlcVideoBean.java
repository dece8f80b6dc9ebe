package com.dradenix.media.ui.play;

import android.text.TextUtils;

import com.dradenix.media.net.bean.SearchVideoInfoBean;

/**
 * A video to open or play: its id, and the episode's play url and title once one is chosen. It is
 * also a SearchVideoInfoBean with that id, so detail screens that read KEY_DATA as a
 * SearchVideoInfoBean accept it too.
 */
public class VlcVideoBean extends SearchVideoInfoBean {
    private String videoId;
    private String url;
    private String title;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
        if (!TextUtils.isEmpty(videoId) && TextUtils.isDigitsOnly(videoId)) {
            setId(Integer.parseInt(videoId));
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }
}
