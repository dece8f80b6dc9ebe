package com.tencent.liteav.demo.play;

/**
 * What SuperPlayerView plays: the media url (http(s):// or file://) and the title shown over it.
 */
public class SuperPlayerModel {
    public String url;
    public String title;
}
