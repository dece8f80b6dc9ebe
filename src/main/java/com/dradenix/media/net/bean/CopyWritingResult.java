/*
 * Wraps a result whose payload is a WritingBean holding two strings, ad and video. The generic
 * argument to BaseApiResultData names WritingBean, and the writing field separately holds a value
 * of the same type.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseApiResultData;

public class CopyWritingResult extends BaseApiResultData<CopyWritingResult.WritingBean> {

    private WritingBean writing;

    public WritingBean getWriting() {
        return writing;
    }

    public void setWriting(WritingBean writing) {
        this.writing = writing;
    }

    /**
     * Static nested class, so it can be created without an outer CopyWritingResult instance.
     */
    public static class WritingBean {
        private String ad;
        private String video;

        public String getAd() {
            return ad;
        }

        public void setAd(String ad) {
            this.ad = ad;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
