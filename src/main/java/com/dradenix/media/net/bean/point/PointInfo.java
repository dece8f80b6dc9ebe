/*
 * Holds the user's current points total and the PointDetail rows listed under it.
 */
package com.dradenix.media.net.bean.point;

import com.dradenix.media.base.net.BaseResponse;

import java.util.List;

/**
 * The user's points and their history.
 */
public class PointInfo extends BaseResponse {
    private int total_point;
    /**
     * Null when the key is absent; the total is sent on its own and is not summed from these rows.
     */
    private List<PointDetail> detail;

    public int getTotal_point() {
        return total_point;
    }

    public void setTotal_point(int total_point) {
        this.total_point = total_point;
    }

    public List<PointDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<PointDetail> detail) {
        this.detail = detail;
    }
}
