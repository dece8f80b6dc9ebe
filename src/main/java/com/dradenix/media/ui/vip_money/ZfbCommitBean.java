package com.dradenix.media.ui.vip_money;

import com.dradenix.media.base.net.BaseRequest;

/**
 * Cash-out request: amount in yuan to the Alipay account of the given real name.
 */
public class ZfbCommitBean extends BaseRequest {
    private int money;
    private String name;
    private String account;

    public void setMoney(int money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
