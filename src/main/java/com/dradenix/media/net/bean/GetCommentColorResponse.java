/*
 * Maps one entry of a colour list, where id is the position key; color stays a hex string and is
 * never parsed in this class.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

/**
 * A comment colour (e.g. "#FF6A6A") by position id.
 */
public class GetCommentColorResponse extends BaseResponse {
    private int id;
    private String color;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
