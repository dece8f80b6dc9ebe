package com.dradenix.media.ui.video_info.adpater;

/**
 * One audio track in the track picker: its name, the player's track id and whether it is the one in use.
 */
public class AdapterTrackBean {
    private String name;
    private int trackId;
    private boolean check;

    public AdapterTrackBean(String name, int trackId, boolean check) {
        this.name = name;
        this.trackId = trackId;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public int getTrackId() {
        return trackId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
