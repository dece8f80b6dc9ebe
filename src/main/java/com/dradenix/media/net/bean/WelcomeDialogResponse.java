/*
 * Describes the welcome dialog: whether to show it, its body and a list of picked videos, each
 * with an id and a title.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

import java.util.List;

/**
 * The welcome dialog: show 1 = show it, content is HTML, video the picks listed under it.
 */
public class WelcomeDialogResponse extends BaseResponse {
    /**
     * Any value other than 1 means hide, and 0 is also what a missing key gives.
     */
    private int show;
    /**
     * HTML markup, so it needs an HTML-aware view rather than plain text.
     */
    private String content;
    /**
     * Null when the key is absent.
     */
    private List<Item> video;

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Item> getVideo() {
        return video;
    }

    public void setVideo(List<Item> video) {
        this.video = video;
    }

    public static class Item extends BaseResponse {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
