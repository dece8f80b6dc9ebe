// Stand-in for UMeng share (not served): share() hands the text or link to the platform's app with an
// ACTION_SEND intent; onError when no activity of that app takes it, onResult once it is started.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private String text;
    private UMImage image;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        callback.onStart(platform);
        String subject = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        String body = text == null ? "" : text;
        // An image given to withMedia(UMImage) is never sent and onCancel is never reported; only
        // text goes out, and a link replaces any text with its title, description and URL.
        if (web != null) {
            subject = web.getTitle();
            body = TextUtils.join("\n", new String[]{web.getTitle(), web.getDescription(), web.toUrl()});
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body)
                .setPackage(platform.getAppPackage());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            callback.onError(platform, new ActivityNotFoundException("no app takes the share to " + platform));
            return;
        }
        activity.startActivity(intent);
        callback.onResult(platform);
    }
}
