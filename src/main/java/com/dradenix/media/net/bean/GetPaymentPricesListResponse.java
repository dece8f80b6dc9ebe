package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

/**
 * A recharge option: price in yuan and the crystals it buys.
 */
public class GetPaymentPricesListResponse extends BaseResponse {
    private int price;
    private String shuijingCount;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getShuijingCount() {
        return shuijingCount;
    }

    public void setShuijingCount(String shuijingCount) {
        this.shuijingCount = shuijingCount;
    }
}
