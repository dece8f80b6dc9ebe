/*
 * Models one entry of a category list, with a nested Playlist that holds only the newest episode
 * title. Every member is a plain property read and written unchanged. The ad and adHome pair are
 * set by client code, so code walking the list can check isAd() before relying on the video
 * fields.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

/**
 * A video of a category page. ad/adHome mark an ad placed in the list (not from the server).
 */
public class CateGoryItemBean extends BaseResponse {
    private int id;
    private String title;
    private String path;
    /**
     * The score is kept as text, so sorting or comparing by it needs parsing first.
     */
    private String score;
    /**
     * Both finished and is_look are ints that read 0 when absent.
     */
    private int finished;
    private int is_look;
    /**
     * A primitive long, so it is 0 when the response omits it.
     */
    private long standbytime;
    private int shared;
    /**
     * This is null when absent, so getPlaylist().getTitle() needs a null check first.
     */
    private Playlist playlist;
    /**
     * This count is stored on its own and not derived from playlist, which holds one title only.
     */
    private int playlist_length;
    /**
     * A primitive boolean that defaults to false, so any entry never marked counts as a video.
     */
    private boolean ad;
    private String adHome;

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

    public Playlist getPlaylist() {
        return playlist;
    }

    public void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
    }

    public int getPlaylist_length() {
        return playlist_length;
    }

    public void setPlaylist_length(int playlist_length) {
        this.playlist_length = playlist_length;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public String getAdHome() {
        return adHome;
    }

    public void setAdHome(String adHome) {
        this.adHome = adHome;
    }

    /**
     * Latest episode title.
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
}
