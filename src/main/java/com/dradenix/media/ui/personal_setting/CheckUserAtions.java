package com.dradenix.media.ui.personal_setting;

import com.dradenix.media.base.net.BaseApiResultData;

/**
 * Whole reply of the daily-visit record and of the service-QQ query (the number comes beside code).
 */
public class CheckUserAtions extends BaseApiResultData {
    private String QQ;

    public String getQQ() {
        return QQ;
    }
}
