/*
 * Adds nothing to the Umeng WXCallbackActivity; this empty subclass inherits its behaviour
 * unchanged.
 */
package com.dradenix.media.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
