package com.dradenix.media.ui.video_info.touping;

import java.io.Serializable;

/**
 * What MyTouPingActivity casts: the video's name, id and creator, its size, duration (ms), url,
 * the position (ms) to start from and whether the url is a new one.
 */
public class MyTouPingBean implements Serializable {
    private String name;
    private String vid;
    private String creator;
    private long size;
    private long dunation;
    private String url;
    private long cerrentDution;
    private boolean newUrl;

    public MyTouPingBean(String name, String vid, String creator, long size, long dunation, String url,
                         long cerrentDution, boolean newUrl) {
        this.name = name;
        this.vid = vid;
        this.creator = creator;
        this.size = size;
        this.dunation = dunation;
        this.url = url;
        this.cerrentDution = cerrentDution;
        this.newUrl = newUrl;
    }

    public String getName() {
        return name;
    }

    public String getVid() {
        return vid;
    }

    public String getCreator() {
        return creator;
    }

    public long getSize() {
        return size;
    }

    public long getDunation() {
        return dunation;
    }

    public String getUrl() {
        return url;
    }

    public long getCerrentDution() {
        return cerrentDution;
    }

    public boolean isNewUrl() {
        return newUrl;
    }
}
