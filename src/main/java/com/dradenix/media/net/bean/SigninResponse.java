/*
 * Holds one month's sign-in state as parsed from the server: the current day, the points granted,
 * today's signed flag, the days that carry a reward, the days already signed, a count and the rule
 * text. Item is a separate per-day shape, with a date, a day label and flags for today and signed
 * state, from which a calendar grid can be built.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

/**
 * Sign-in calendar of a month: dates are "yyyy-MM-dd"; mission_sign_in 1 = signed today.
 */
public class SigninResponse extends BaseResponse {
    /**
     * In the same "yyyy-MM-dd" form as the entries of the two arrays, so a day can be matched
     * against them as plain text.
     */
    private String today;
    /**
     * Points given for signing in; as an int it reads as 0 when the key is absent.
     */
    private int get_point;
    private int mission_sign_in;
    /**
     * Dates that carry a reward; null when the key is absent, so check before iterating.
     */
    private String[] reward_sign_day;
    /**
     * Dates already signed this month; null when the key is absent.
     */
    private String[] sign_record;
    /**
     * The count as the server sends it; nothing here derives it from sign_record.
     */
    private int sign_num;
    private String sign_rule;

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public int getGet_point() {
        return get_point;
    }

    public void setGet_point(int get_point) {
        this.get_point = get_point;
    }

    public int getMission_sign_in() {
        return mission_sign_in;
    }

    public void setMission_sign_in(int mission_sign_in) {
        this.mission_sign_in = mission_sign_in;
    }

    public String[] getReward_sign_day() {
        return reward_sign_day;
    }

    public void setReward_sign_day(String[] reward_sign_day) {
        this.reward_sign_day = reward_sign_day;
    }

    public String[] getSign_record() {
        return sign_record;
    }

    public void setSign_record(String[] sign_record) {
        this.sign_record = sign_record;
    }

    public int getSign_num() {
        return sign_num;
    }

    public void setSign_num(int sign_num) {
        this.sign_num = sign_num;
    }

    public String getSign_rule() {
        return sign_rule;
    }

    public void setSign_rule(String sign_rule) {
        this.sign_rule = sign_rule;
    }

    /**
     * A calendar cell.
     */
    public static class Item extends BaseResponse {
        private String date;
        private String dayNum;
        /**
         * True only for the cell of the current day.
         */
        private boolean currentDay;
        private boolean gif;
        private boolean signin;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDayNum() {
            return dayNum;
        }

        public void setDayNum(String dayNum) {
            this.dayNum = dayNum;
        }

        public boolean isCurrentDay() {
            return currentDay;
        }

        public void setCurrentDay(boolean currentDay) {
            this.currentDay = currentDay;
        }

        public boolean isGif() {
            return gif;
        }

        public void setGif(boolean gif) {
            this.gif = gif;
        }

        public boolean isSignin() {
            return signin;
        }

        public void setSignin(boolean signin) {
            this.signin = signin;
        }
    }
}
