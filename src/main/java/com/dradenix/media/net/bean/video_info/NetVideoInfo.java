/*
 * Holds one suggested video as the server sends it: name, blurb, play count, serial, total, score
 * and thumbnail, all as text. The field names follow the server's vod_ keys, which Gson maps by
 * name, so a renamed field no longer fills from the response.
 */
package com.dradenix.media.net.bean.video_info;

import com.dradenix.media.base.net.BaseResponse;

/**
 * A "guess you like" video.
 */
public class NetVideoInfo extends BaseResponse {
    private String vod_name;
    private String vod_blurb;
    /**
     * Text, so a count such as "1200" must be parsed before any arithmetic.
     */
    private String player_count;
    private String vod_serial;
    private String vod_total;
    private String vod_douban_score;
    /**
     * The picture address to load for the video's thumbnail.
     */
    private String vod_pic_thumb;

    public String getVod_name() {
        return vod_name;
    }

    public void setVod_name(String vod_name) {
        this.vod_name = vod_name;
    }

    public String getVod_blurb() {
        return vod_blurb;
    }

    public void setVod_blurb(String vod_blurb) {
        this.vod_blurb = vod_blurb;
    }

    public String getPlayer_count() {
        return player_count;
    }

    public void setPlayer_count(String player_count) {
        this.player_count = player_count;
    }

    public String getVod_serial() {
        return vod_serial;
    }

    public void setVod_serial(String vod_serial) {
        this.vod_serial = vod_serial;
    }

    public String getVod_total() {
        return vod_total;
    }

    public void setVod_total(String vod_total) {
        this.vod_total = vod_total;
    }

    public String getVod_douban_score() {
        return vod_douban_score;
    }

    public void setVod_douban_score(String vod_douban_score) {
        this.vod_douban_score = vod_douban_score;
    }

    public String getVod_pic_thumb() {
        return vod_pic_thumb;
    }

    public void setVod_pic_thumb(String vod_pic_thumb) {
        this.vod_pic_thumb = vod_pic_thumb;
    }
}
