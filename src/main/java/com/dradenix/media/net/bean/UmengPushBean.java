/*
 * Holds the video data carried by a push message: its id, picture, title, writers, year, score,
 * duration, release text and description. Every field except id is text, so numeric-looking values
 * such as score or year arrive as strings and must be parsed by whoever reads them.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

/**
 * A video pushed to the device (push payload).
 */
public class UmengPushBean extends BaseResponse {
    /**
     * The video id; it reads as 0 when the payload has no id key.
     */
    private int id;
    /**
     * A single picture string, even though the name is plural.
     */
    private String images;
    private String title;
    private String writers;
    private String year;
    /**
     * Text such as "8.5"; parse it with care, since it may be empty or null.
     */
    private String score;
    private String duration;
    private String released;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWriters() {
        return writers;
    }

    public void setWriters(String writers) {
        this.writers = writers;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getReleased() {
        return released;
    }

    public void setReleased(String released) {
        this.released = released;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
