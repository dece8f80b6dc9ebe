/*
 * Holds the filters, sort key, search word and paging of one catalogue query as plain fields.
 * Every int starts at 0, and 0 means all for the filters, so an untouched request asks for the
 * whole catalogue. page and limit also start at 0 unless the caller sets them.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;
import com.google.gson.annotations.SerializedName;

/**
 * Catalogue query: filters (0 = all), sort, search word and paging.
 */
public class GetVideosRequest extends BaseRequest {
    /**
     * Page number and page size are sent as given; no default of 1 or of a fixed size is applied
     * here.
     */
    private int page;
    private int limit;
    private int category_id;
    private int area;
    private int type;
    private int year;
    /**
     * The sort key is free text; no allowed values are checked here.
     */
    private String cate_sort;
    /**
     * Gson writes this field under the key word, so the Java name searchWord never appears in the
     * request.
     */
    @SerializedName("word")
    private String searchWord;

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

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getCate_sort() {
        return cate_sort;
    }

    public void setCate_sort(String cate_sort) {
        this.cate_sort = cate_sort;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }
}
