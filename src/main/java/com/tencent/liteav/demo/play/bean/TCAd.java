package com.tencent.liteav.demo.play.bean;

/**
 * An image ad handed to the player: its id, name, click target and image path.
 */
public class TCAd {
    private int adId;
    private String adNmae;
    private String home;
    private String imageUrl;

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getAdNmae() {
        return adNmae;
    }

    public void setAdNmae(String adNmae) {
        this.adNmae = adNmae;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
