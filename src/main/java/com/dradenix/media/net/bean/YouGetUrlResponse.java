/*
 * Response whose streams field holds one Info: a list of source strings, a container name and a
 * video profile. streams is null until set, and Info's src list may also be null, so callers need
 * both checks before reading a source.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

import java.util.List;

public class YouGetUrlResponse extends BaseResponse {

    private Info streams;

    public Info getStreams() {
        return streams;
    }

    public void setStreams(Info streams) {
        this.streams = streams;
    }

    public static class Info extends BaseResponse {
        /**
         * setSrc keeps the list reference passed in, and getSrc returns that same list, so a
         * change made through either reference shows in both.
         */
        private List<String> src;
        private String container;
        private String video_profile;

        public List<String> getSrc() {
            return src;
        }

        public void setSrc(List<String> src) {
            this.src = src;
        }

        public String getContainer() {
            return container;
        }

        public void setContainer(String container) {
            this.container = container;
        }

        public String getVideo_profile() {
            return video_profile;
        }

        public void setVideo_profile(String video_profile) {
            this.video_profile = video_profile;
        }
    }
}
