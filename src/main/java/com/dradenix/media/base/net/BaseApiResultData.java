package com.dradenix.media.base.net;

import com.dradenix.media.net.bean.UserInfo;

/**
 * Envelope of every API answer: code (1 = success), message and data, plus the extras some
 * endpoints put beside data (user after login/profile calls, money, carousel, status).
 */
public class BaseApiResultData<T> extends BaseResponse {
    private int code;
    private String message;
    private T data;
    private UserInfo user;
    private int money;
    private int carousel;
    private boolean status;
    private int count;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getCarousel() {
        return carousel;
    }

    public void setCarousel(int carousel) {
        this.carousel = carousel;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /** The total behind a paged list (e.g. a video's comment count). */
    public int getCount() {
        return count;
    }
}
