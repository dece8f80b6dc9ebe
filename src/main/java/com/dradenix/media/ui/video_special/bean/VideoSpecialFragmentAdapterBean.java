/*
 * A plain mutable Serializable holder with a getter and setter for each field. No value is checked
 * or derived; each field holds whatever was last set, and unset fields default to null, 0 or 0L.
 * Every field is a String or a primitive, so a whole row serializes without extra handling, for
 * example when passed between components.
 */
package com.dradenix.media.ui.video_special.bean;

import java.io.Serializable;

/**
 * A row of the specials lists: type 0 = a video (with its preview url), type 1 = a special.
 */
public class VideoSpecialFragmentAdapterBean implements Serializable {
    private String id;
    private String title;
    private String content;
    private String cover;
    private String score;
    private int finished;
    private int is_look;
    /**
     * standbytime is a long while the other numeric fields are ints, so values too large for an
     * int fit here.
     */
    private long standbytime;
    private int shared;
    private String deflnition;
    private String playUrl;
    /**
     * Any int is accepted, and the setter does not check it against the two documented values.
     */
    private int type;

    /**
     * Every setter returns void, so a row is filled by separate calls rather than a chain.
     */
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public String getDeflnition() {
        return deflnition;
    }

    public void setDeflnition(String deflnition) {
        this.deflnition = deflnition;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
