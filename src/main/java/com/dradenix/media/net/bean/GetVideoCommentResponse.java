/*
 * Models one comment row with its author, text, like count and whether this viewer already liked
 * it. The same type also carries ad rows placed into the list, flagged by ad, so list code can
 * tell the two apart without a second type.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

/**
 * A comment; time is "yyyy-MM-dd HH:mm:ss". ad marks an ad row placed in the list.
 */
public class GetVideoCommentResponse extends BaseResponse {
    /**
     * Has a getter but no setter, so it stays null unless the object is filled from a response.
     */
    private String id;
    private String nickname;
    private String avatar;
    private String content;
    private int thumb_num;
    private String time;
    /**
     * Whether this viewer already liked the comment; thumb_num holds the total count, so a like
     * toggle changes both fields.
     */
    private boolean have_thumbed;
    private boolean ad;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getThumb_num() {
        return thumb_num;
    }

    public void setThumb_num(int thumb_num) {
        this.thumb_num = thumb_num;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isHave_thumbed() {
        return have_thumbed;
    }

    public void setHave_thumbed(boolean have_thumbed) {
        this.have_thumbed = have_thumbed;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    /**
     * The only accessor for id; there is no matching setter.
     */
    public String getId() {
        return id;
    }
}
