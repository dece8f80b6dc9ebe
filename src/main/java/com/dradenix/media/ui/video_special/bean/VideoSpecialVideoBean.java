/*
 * Carries one video record of a special or tab. There are no setters or constructor, so the fields
 * are filled reflectively from a response and only read back through the getters.
 */
package com.dradenix.media.ui.video_special.bean;

import com.dradenix.media.base.net.BaseResponse;

/**
 * A video of a special or of a specials tab, with its preview clip.
 */
public class VideoSpecialVideoBean extends BaseResponse {
    /**
     * A key absent from the response leaves its field at the Java default: null for the strings, 0
     * for the ints and for standbytime. Callers must allow for null text before displaying it.
     */
    private String id;
    private String title;
    private String path;
    private String score;
    private int finished;
    private int is_look;
    private long standbytime;
    private int shared;
    private String deflnition;
    private String preview_url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getScore() {
        return score;
    }

    public int getFinished() {
        return finished;
    }

    public int getIs_look() {
        return is_look;
    }

    public long getStandbytime() {
        return standbytime;
    }

    public int getShared() {
        return shared;
    }

    public String getDeflnition() {
        return deflnition;
    }

    public String getPreview_url() {
        return preview_url;
    }
}
