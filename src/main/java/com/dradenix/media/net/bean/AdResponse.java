package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

/**
 * Ad data of the ad-data endpoint; carries only what BaseResponse holds.
 */
public class AdResponse extends BaseResponse {

}
