/*
 * Holds the logged-in user as returned by the server: the token used by later requests, the
 * profile fields, the invite code and the balances. Points come as an int while crystals come as
 * text, so the two are read differently.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

/**
 * The logged-in user: jp_point = points, shuijing = crystals, vip_end = "yyyy-MM-dd".
 */
public class UserInfo extends BaseResponse {
    /**
     * The login token that requests such as TokenRequest and UserSaveVideoRequest carry.
     */
    private String token;
    private String nickname;
    private String avatar;
    private String pre;
    private String phone;
    private String invite;
    /**
     * As an int it reads as 0 points when the key is absent.
     */
    private int jp_point;
    /**
     * Text rather than a number, so it must be parsed before any sum or comparison.
     */
    private String shuijing;
    private String vip_end;
    /**
     * A boolean here, whereas SigninResponse sends the same key as an int in which 1 means signed
     * today.
     */
    private boolean mission_sign_in;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPre() {
        return pre;
    }

    public void setPre(String pre) {
        this.pre = pre;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public int getJp_point() {
        return jp_point;
    }

    public void setJp_point(int jp_point) {
        this.jp_point = jp_point;
    }

    public String getShuijing() {
        return shuijing;
    }

    public void setShuijing(String shuijing) {
        this.shuijing = shuijing;
    }

    public String getVip_end() {
        return vip_end;
    }

    public void setVip_end(String vip_end) {
        this.vip_end = vip_end;
    }

    public boolean isMission_sign_in() {
        return mission_sign_in;
    }

    public void setMission_sign_in(boolean mission_sign_in) {
        this.mission_sign_in = mission_sign_in;
    }
}
