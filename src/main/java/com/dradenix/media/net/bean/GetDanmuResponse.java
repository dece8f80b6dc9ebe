package com.dradenix.media.net.bean;

import com.dradenix.media.ui.video_info.m3u8.danmuka.DanmuResponse;

/**
 * A danmaku of the list endpoint; same shape as the player's DanmuResponse.Data.
 */
public class GetDanmuResponse extends DanmuResponse.Data {
}
