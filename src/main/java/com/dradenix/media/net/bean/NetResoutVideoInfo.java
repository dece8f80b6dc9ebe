/*
 * Models one video in a list, with nested Images, Playlist and Torrents objects. The poster URL
 * sits under images.poster, a single episode title under playlist, and the episode list under
 * torrents.zh, which reuses the Playlist type for each entry. The flags ad and done are set by app
 * code after the list arrives, so they stay false on parsed items until then. Numeric state such
 * as status, is_today and finished is held as ints and compared as numbers.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

import java.util.List;

/**
 * A video of a list (recommend rows, more, film requests). status 1 = has a resource.
 * ad marks an ad placed in the list, done a finished local copy (neither from the server).
 */
public class NetResoutVideoInfo extends BaseResponse {
    private int id;
    private String title;
    private String path;
    private String score;
    private String url;
    private String tid;
    private String pushTime;
    private int finished;
    private int is_look;
    /**
     * Kept as a long, unlike the int fields around it, so values beyond the int range still fit.
     */
    private long standbytime;
    private int shared;
    /**
     * 1 means a resource exists; any other value, including the default 0, means none.
     */
    private int status;
    private int likes;
    private int is_today;
    /**
     * A nested object rather than a string, so the poster is read through getImages().getPoster(),
     * and a missing images key leaves this null.
     */
    private Images images;
    /**
     * Holds one episode's title, using the same Playlist type as each entry of torrents.zh.
     */
    private Playlist playlist;
    private Torrents torrents;
    /**
     * Starts false on every parsed item; list code sets it on the entries it inserts as ads.
     */
    private boolean ad;
    /**
     * Starts false; app code sets it when a finished local copy of this video exists.
     */
    private boolean done;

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public int getIs_look() {
        return is_look;
    }

    public void setIs_look(int is_look) {
        this.is_look = is_look;
    }

    public long getStandbytime() {
        return standbytime;
    }

    public void setStandbytime(long standbytime) {
        this.standbytime = standbytime;
    }

    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getIs_today() {
        return is_today;
    }

    public void setIs_today(int is_today) {
        this.is_today = is_today;
    }

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
    }

    public Torrents getTorrents() {
        return torrents;
    }

    public void setTorrents(Torrents torrents) {
        this.torrents = torrents;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    /**
     * Wraps the poster URL in its own object so that it matches the nested shape of the response.
     */
    public static class Images extends BaseResponse {
        private String poster;

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }
    }

    /**
     * An episode (title).
     */
    public static class Playlist extends BaseResponse {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * The episodes.
     */
    public static class Torrents extends BaseResponse {
        /**
         * Each episode is a Playlist, so one type serves both the single playlist field and each
         * entry here; the list stays null when the key is absent.
         */
        private List<Playlist> zh;

        public List<Playlist> getZh() {
            return zh;
        }

        public void setZh(List<Playlist> zh) {
            this.zh = zh;
        }
    }
}
