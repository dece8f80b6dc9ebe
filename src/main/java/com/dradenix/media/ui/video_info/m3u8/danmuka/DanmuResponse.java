/*
 * Holds a parsed danmu list for a video as plain getters and setters on top of BaseResponse. Each
 * Data entry carries two id strings, the text, two times and the sending user. MyDanmuview groups
 * the entries by barrage_on_time, treating it as the playback second at which the text appears,
 * and shows barrage_content.
 */
package com.dradenix.media.ui.video_info.m3u8.danmuka;

import com.dradenix.media.base.net.BaseResponse;

import java.util.List;

public class DanmuResponse extends BaseResponse {

    /**
     * Stays null until setData is called or a parser fills it.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        private String barrage_id;
        private String barrage_rid;
        private String barrage_content;
        /**
         * MyDanmuview never reads barrage_time; only barrage_on_time decides when an entry is
         * shown.
         */
        private long barrage_time;
        private long barrage_on_time;
        /**
         * Defaults to false. MyDanmuview picks a different text color when isMe is true, but its
         * playback path passes false whatever this field holds.
         */
        private boolean isMe;
        private SendUser user;

        public long getBarrage_on_time() {
            return barrage_on_time;
        }

        public void setBarrage_on_time(long barrage_on_time) {
            this.barrage_on_time = barrage_on_time;
        }

        public boolean isMe() {
            return isMe;
        }

        public void setMe(boolean me) {
            isMe = me;
        }

        public String getBarrage_id() {
            return barrage_id;
        }

        public void setBarrage_id(String barrage_id) {
            this.barrage_id = barrage_id;
        }

        public String getBarrage_rid() {
            return barrage_rid;
        }

        public void setBarrage_rid(String barrage_rid) {
            this.barrage_rid = barrage_rid;
        }

        public long getBarrage_time() {
            return barrage_time;
        }

        public void setBarrage_time(long barrage_time) {
            this.barrage_time = barrage_time;
        }

        public String getBarrage_content() {
            return barrage_content;
        }

        public void setBarrage_content(String barrage_content) {
            this.barrage_content = barrage_content;
        }

        public SendUser getUser() {
            return user;
        }

        public void setUser(SendUser user) {
            this.user = user;
        }

        /**
         * SendUser also extends BaseResponse, so it carries the fields of that base alongside
         * user_id.
         */
        public static class SendUser extends BaseResponse{
            private String user_id;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}
