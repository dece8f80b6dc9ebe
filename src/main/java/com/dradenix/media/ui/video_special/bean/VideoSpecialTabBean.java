package com.dradenix.media.ui.video_special.bean;

import com.dradenix.media.base.net.BaseResponse;

/**
 * A tab of the specials screen. Id "9999" lists the specials, "1000" the top list, others a category.
 */
public class VideoSpecialTabBean extends BaseResponse {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
