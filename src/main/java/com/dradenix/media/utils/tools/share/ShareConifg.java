/*
 * Registers the WeChat app id and app secret with the Umeng share library's platform config.
 */
package com.dradenix.media.utils.tools.share;

import com.umeng.socialize.PlatformConfig;

/**
 * Share platform keys (placeholders).
 */
public class ShareConifg {

    public static void init() {
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
    }
}
