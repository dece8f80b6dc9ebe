/*
 * Models one entry of a user's liked or watched list as flat fields. The snake_case names such as
 * is_look and last_title mirror the response keys, and the getters and setters keep them verbatim.
 * The video itself is named by id, title and path, while url and last_title describe the episode
 * last played. The numeric flags are held as ints and compared as numbers, not booleans.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

/**
 * A liked / watched video; url and last_title are the episode last played (cid 2 = series).
 */
public class GetUserSaveVideosResponse extends BaseResponse {
    private int id;
    private String title;
    /**
     * Together with last_title, this points at the episode last played rather than at the video as
     * a whole.
     */
    private String url;
    private String path;
    private String score;
    private int finished;
    private int is_look;
    /**
     * Kept as a long, unlike the int fields around it, so values beyond the int range still fit.
     */
    private long standbytime;
    private int shared;
    /**
     * 2 means a series; any other value is stored unchanged.
     */
    private int cid;
    /**
     * The title of the episode that url points at, shown so the user sees where playback stopped.
     */
    private String last_title;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getLast_title() {
        return last_title;
    }

    public void setLast_title(String last_title) {
        this.last_title = last_title;
    }
}
