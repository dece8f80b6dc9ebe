/*
 * Holds one domain string from a response; the field stays null until it is set or filled.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

/**
 * A share domain.
 */
public class Domain extends BaseResponse {
    private String domain;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
