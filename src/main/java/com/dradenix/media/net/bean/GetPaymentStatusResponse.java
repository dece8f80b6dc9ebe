/*
 * Wraps a single status string; compare it as text, because the codes "0", "1" and "2" are not
 * stored as numbers.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

/**
 * Order status: "0" unpaid, "1" paid, "2" query failed.
 */
public class GetPaymentStatusResponse extends BaseResponse {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
