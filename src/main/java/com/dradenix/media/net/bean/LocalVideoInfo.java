/*
 * Tracks one download or local playback task. Progress, speed, size and state are strings updated
 * from the download engine through the setters. Identity rests on url alone: equals and hashCode
 * ignore every other field, so a set or map keyed by these objects holds at most one task per url.
 * A task can be found again by building a new object with only its url set.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

import java.util.Objects;

/**
 * A download / local playback task. url is the link or "file://" path and identifies the task (equals);
 * tid is the engine task id, percent per mille (0..1000), running "started"/"stopped"/"finished".
 */
public class LocalVideoInfo extends BaseResponse {
    private String url;
    private String title;
    private String tid;
    /**
     * Per mille as text, for example "450" means 45.0 percent and "1000" means complete; it must
     * be parsed before any arithmetic.
     */
    private String percent;
    /**
     * One of "started", "stopped" or "finished", compared as strings.
     */
    private String running;
    private String speed_info;
    private String info;
    private String size;
    private String videoImage;
    /**
     * An int image reference used beside the string videoImage; both can be set independently.
     */
    private int videoImageByResour;
    private String vod_id;
    /**
     * done and ifDown are plain flags that start false and change only through their setters.
     */
    private boolean done;
    private boolean ifDown;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getRunning() {
        return running;
    }

    public void setRunning(String running) {
        this.running = running;
    }

    public String getSpeed_info() {
        return speed_info;
    }

    public void setSpeed_info(String speed_info) {
        this.speed_info = speed_info;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public int getVideoImageByResour() {
        return videoImageByResour;
    }

    public void setVideoImageByResour(int videoImageByResour) {
        this.videoImageByResour = videoImageByResour;
    }

    public String getVod_id() {
        return vod_id;
    }

    public void setVod_id(String vod_id) {
        this.vod_id = vod_id;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isIfDown() {
        return ifDown;
    }

    public void setIfDown(boolean ifDown) {
        this.ifDown = ifDown;
    }

    /**
     * Compares url only, so two tasks with the same url but different titles or progress are
     * equal, and two tasks whose url are both null are equal as well.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof LocalVideoInfo && Objects.equals(((LocalVideoInfo) o).url, url);
    }

    /**
     * Matches equals by hashing url alone, and a null url hashes to 0 under Objects.hashCode, so
     * hash-based collections stay consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(url);
    }
}
