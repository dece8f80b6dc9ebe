/*
 * Holds only nested types. DataBean has no members of its own, and VodPlayUrlBean is a mutable
 * holder for an episode's id, title and url, all kept as strings and filled through setters with
 * no checks.
 */
package com.dradenix.media.ui.video_info.m3u8.bean2;

/**
 * A video's play list; VodPlayUrlBean is one episode, with a title and a play url.
 */
public class VideoInfoMsgBean {

    public static class DataBean {

        public static class VodPlayUrlBean {
            private String id;
            private String title;
            private String url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
