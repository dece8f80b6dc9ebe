package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseApiResultData;

/**
 * Answer of the play-time score update; only the envelope is read.
 */
public class PlayPointData extends BaseApiResultData {

}
