/*
 * Describes one VIP option: an id, a description, a month count, a tag and two shuijing strings,
 * plus an isSelect flag. isSelect is a plain boolean that defaults to false and changes only
 * through setSelect.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

public class ShuiJingVipInfo extends BaseResponse {
    private String id;
    private String maindesc;
    /**
     * An int, so an unset month reads as 0.
     */
    private int month;
    private String tag;
    /**
     * Held as a String, so any arithmetic on the price needs parsing by the caller first.
     */
    private String shuijingprice;
    private String shuijing;
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The accessors follow the JavaBeans isX/setX boolean pattern, so the property is named select
     * rather than isSelect.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaindesc() {
        return maindesc;
    }

    public void setMaindesc(String maindesc) {
        this.maindesc = maindesc;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getShuijing() {
        return shuijing;
    }

    public void setShuijing(String shuijing) {
        this.shuijing = shuijing;
    }

    public String getShuijingprice() {
        return shuijingprice;
    }

    public void setShuijingprice(String shuijingprice) {
        this.shuijingprice = shuijingprice;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
