/*
 * Holds one feedback submission as three mutable fields with no validation; content and contact
 * stay null and type stays 0 unless the caller sets them.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;

/**
 * User feedback; type 1 is a film request.
 */
public class FeedBackRequest extends BaseRequest {
    private String content;
    private String contact;
    /**
     * 1 marks a film request; any other value is stored unchanged.
     */
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
