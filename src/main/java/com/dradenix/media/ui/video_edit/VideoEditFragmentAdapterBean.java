/*
 * Describes one cut video file by name, path, a size kept as a String and createTime as a long,
 * all set through plain setters.
 */
package com.dradenix.media.ui.video_edit;

/**
 * 剪辑后的视频文件
 */
public class VideoEditFragmentAdapterBean {
    private String name;
    private String path;
    private String size;
    private long createTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
