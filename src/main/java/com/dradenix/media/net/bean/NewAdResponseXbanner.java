/*
 * Models one page of a banner carousel that is either an ad or a video. When move is false, home
 * holds the ad's link. When move is true, moveId names the video to open. The two overrides at the
 * end feed path and name to the banner library, so both kinds of page show their path image and
 * name the same way.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;
import com.stx.xhb.androidx.entity.BaseBannerInfo;

/**
 * A banner page: an ad (home = its link) or, with move set, the video moveId.
 */
public class NewAdResponseXbanner extends BaseResponse implements BaseBannerInfo {
    private int ad_id;
    private String home;
    private String path;
    private String name;
    private String score;
    private String pushTime;
    /**
     * Picks how a tap is handled: true means open video moveId, false means use the ad link in
     * home.
     */
    private boolean move;
    private int moveId;

    public int getAd_id() {
        return ad_id;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public boolean isMove() {
        return move;
    }

    public void setMove(boolean move) {
        this.move = move;
    }

    public int getMoveId() {
        return moveId;
    }

    public void setMoveId(int moveId) {
        this.moveId = moveId;
    }

    /**
     * The banner library loads each page from this value, so path must hold the image address for
     * ads and videos alike.
     */
    @Override
    public Object getXBannerUrl() {
        return path;
    }

    /**
     * The banner library shows this as the page title, taken from name.
     */
    @Override
    public String getXBannerTitle() {
        return name;
    }
}
