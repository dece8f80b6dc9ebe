/*
 * Request holding three String parameters, tid, is_index and index_type_id, each with a plain
 * getter and setter.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;

public class NetResourceItemRvRequest extends BaseRequest {
    private String tid;
    /**
     * Kept as a String rather than a boolean, so the caller chooses the exact text that is stored.
     */
    private String is_index;
    private String index_type_id;


    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getIs_index() {
        return is_index;
    }

    public void setIs_index(String is_index) {
        this.is_index = is_index;
    }

    public String getIndex_type_id() {
        return index_type_id;
    }

    public void setIndex_type_id(String index_type_id) {
        this.index_type_id = index_type_id;
    }
}
