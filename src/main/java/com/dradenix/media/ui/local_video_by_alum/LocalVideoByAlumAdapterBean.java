package com.dradenix.media.ui.local_video_by_alum;

/**
 * 本地视频播放记录（以 JSON 存在 SharedPreferences 中）
 */
public class LocalVideoByAlumAdapterBean {
    public String name;
    public String duration;
    public String size;
    public String datapath;
}
