/*
 * Response that groups ad entries into eight lists, one per placement key such as start, detail,
 * search or stop_play, each holding Info items. Every list is null until set, so callers must
 * check it before iterating. Info carries one ad's id, name, path, home, type and time. Its
 * getName supplies a fixed fallback label whenever the stored name is null or empty, while every
 * other accessor returns its field unchanged.
 */
package com.dradenix.media.net.bean;

import android.text.TextUtils;

import com.dradenix.media.base.net.BaseResponse;

import java.util.List;

public class NewAdResponse extends BaseResponse {
    /**
     * Each list field is independent of the others; setting one placement leaves the rest as they
     * were.
     */
    private List<Info> before_play;
    private List<Info> comment;
    private List<Info> user_center;
    private List<Info> detail;
    private List<Info> start;
    private List<Info> recommend;
    private List<Info> search;
    private List<Info> stop_play;

    public List<Info> getBefore_play() {
        return before_play;
    }

    public void setBefore_play(List<Info> before_play) {
        this.before_play = before_play;
    }

    public List<Info> getComment() {
        return comment;
    }

    public void setComment(List<Info> comment) {
        this.comment = comment;
    }

    public List<Info> getUser_center() {
        return user_center;
    }

    public void setUser_center(List<Info> user_center) {
        this.user_center = user_center;
    }

    public List<Info> getDetail() {
        return detail;
    }

    public void setDetail(List<Info> detail) {
        this.detail = detail;
    }

    public List<Info> getStart() {
        return start;
    }

    public void setStart(List<Info> start) {
        this.start = start;
    }

    public List<Info> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<Info> recommend) {
        this.recommend = recommend;
    }

    public List<Info> getSearch() {
        return search;
    }

    public void setSearch(List<Info> search) {
        this.search = search;
    }

    public List<Info> getStop_play() {
        return stop_play;
    }

    public void setStop_play(List<Info> stop_play) {
        this.stop_play = stop_play;
    }


    /**
     * Static nested class, so items are created without an outer NewAdResponse. It also extends
     * BaseResponse on its own.
     */
    public static class Info extends BaseResponse {
        private int ad_id;
        private String name;
        private String path;
        private String home;
        private int type;
        /**
         * An int, so an unset time reads as 0 rather than null.
         */
        private int time;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public String getName() {
            // TextUtils.isEmpty is true for both null and a zero-length string, so a name of null
            // or "" returns "广告". A name holding a single space is not empty and is returned as
            // is.
            return TextUtils.isEmpty(name) ? "广告" : name;
        }

        /**
         * Stores the raw value. The fallback is applied only on read, so setting null keeps null
         * in the field.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }
    }
}
