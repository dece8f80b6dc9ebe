package com.dradenix.media.net.bean.invite;

import com.dradenix.media.base.net.BaseResponse;

import java.util.List;

/**
 * Invite records of the user: own invite code, number of invited users, points earned by them and
 * one row per invited user.
 */
public class InviteRecord extends BaseResponse {
    private String invite;
    private int invite_num;
    private int total_point;
    private List<Item> list;

    public String getInvite() {
        return invite;
    }

    public int getInvite_num() {
        return invite_num;
    }

    public int getTotal_point() {
        return total_point;
    }

    public List<Item> getList() {
        return list;
    }

    public static class Item extends BaseResponse {
        private String nickname;
        private String phone;
        private String point;

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getPoint() {
            return point;
        }
    }
}
