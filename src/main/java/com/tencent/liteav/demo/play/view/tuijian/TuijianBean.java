package com.tencent.liteav.demo.play.view.tuijian;

/**
 * A recommended video: id, name, description, play count text and cover url.
 */
public class TuijianBean {
    private String vid;
    private String name;
    private String desco;
    private String playCount;
    private String image;

    public String getVid() {
        return vid;
    }

    public String getName() {
        return name;
    }

    public String getDesco() {
        return desco;
    }

    public String getPlayCount() {
        return playCount;
    }

    public String getImage() {
        return image;
    }
}
