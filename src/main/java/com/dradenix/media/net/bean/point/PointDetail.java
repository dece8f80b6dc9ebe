/*
 * One row of the points history, with a name, a time and the signed change as text.
 */
package com.dradenix.media.net.bean.point;

import com.dradenix.media.base.net.BaseResponse;

/**
 * One points entry; point is signed text, e.g. "+30".
 */
public class PointDetail extends BaseResponse {
    private String name;
    private String time;
    private String point;

    /**
     * Lets rows be built on the client as well as parsed; all three values are stored as given,
     * with no check.
     */
    public PointDetail(String name, String time, String point) {
        this.name = name;
        this.time = time;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
