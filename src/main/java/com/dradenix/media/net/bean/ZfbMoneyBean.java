package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

/**
 * data of the cash balance call; the amount is the envelope's money.
 */
public class ZfbMoneyBean extends BaseResponse {

}
