// Stand-in for UMeng share (not served): the share platforms, with their label, icon name and app package.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * Only ten platforms are listed, each tied to its app package for the install check and the share
 * intent; the library's enum has many more.
 */
public enum SHARE_MEDIA {
    WEIXIN("微信", "umeng_socialize_wechat", "com.tencent.mm"),
    WEIXIN_CIRCLE("朋友圈", "umeng_socialize_wxcircle", "com.tencent.mm"),
    WEIXIN_FAVORITE("微信收藏", "umeng_socialize_fav", "com.tencent.mm"),
    QQ("QQ", "umeng_socialize_qq", "com.tencent.mobileqq"),
    QZONE("QQ空间", "umeng_socialize_qzone", "com.tencent.mobileqq"),
    SINA("新浪微博", "umeng_socialize_sina", "com.sina.weibo"),
    WHATSAPP("WhatsApp", "umeng_socialize_whatsapp", "com.whatsapp"),
    TUMBLR("Tumblr", "umeng_socialize_tumblr", "com.tumblr"),
    FACEBOOK("Facebook", "umeng_socialize_facebook", "com.facebook.katana"),
    FACEBOOK_MESSAGER("Messenger", "umeng_socialize_fbmessage", "com.facebook.orca");

    private final String showWord;
    private final String icon;
    private final String appPackage;

    SHARE_MEDIA(String showWord, String icon, String appPackage) {
        this.showWord = showWord;
        this.icon = icon;
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public SnsPlatform toSnsPlatform() {
        SnsPlatform platform = createSnsPlatform(showWord, name(), icon, icon, ordinal());
        platform.mPlatform = this;
        return platform;
    }

    public static SnsPlatform createSnsPlatform(String showWord, String keyword, String icon, String grayIcon, int index) {
        SnsPlatform platform = new SnsPlatform(keyword);
        platform.mShowWord = showWord;
        platform.mIcon = icon;
        platform.mGrayIcon = grayIcon;
        platform.mIndex = index;
        return platform;
    }
}
