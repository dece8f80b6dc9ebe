package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;

/**
 * One recommend row: the tag id and title, and the page to ask next (limit items a page).
 * The same object is re-sent for "load more", so the page is advanced on it after each answer.
 */
public class GetRecommendTagRequest extends BaseRequest {
    private int tag;
    private String name;
    private int page = 1;
    private int limit = 24;

    public GetRecommendTagRequest(int tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
