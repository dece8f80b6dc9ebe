/*
 * Wraps the Umeng share SDK and direct system-share intents behind one shared instance that keeps
 * the current activity, an optional progress dialog and the platform of a pending system share.
 * Callers bind an activity (and optionally a dialog) before sharing, since every share path builds
 * its action or intent from that activity. Umeng shares report back through the UMShareListener
 * methods. The system shares set sharePlatform and start an activity for result, and the host must
 * forward its onActivityResult here so the pending share is turned into a result. On success a bus
 * event and an OpenInstall effect point are posted, failure posts the same event with false, and
 * release drops the activity and the pending platform.
 */
package com.dradenix.media.utils.tools.manager;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.fm.openinstall.OpenInstall;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.SocializeUtils;
import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseShareActivity;
import com.dradenix.media.rxbus.RxBus;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.share.ShareCheck;
import com.dradenix.media.utils.tools.share.ShareConifg;

public class ShareDialogManager2 implements UMShareListener {
    /**
     * Created eagerly when the class loads, so every caller of getInstance shares the bound
     * activity, dialog and pending platform.
     */
    private static ShareDialogManager2 shareDialogManager = new ShareDialogManager2();
    private BaseShareActivity ac;
    private Dialog dialog;
    private SnsPlatform sharePlatform;

    public static ShareDialogManager2 getInstance() {
        // Only runs if the static field has been cleared; no code in this file clears it.
        if (shareDialogManager == null) {
            shareDialogManager = new ShareDialogManager2();
        }
        return shareDialogManager;
    }

    public ShareDialogManager2 init() {
        ShareConifg.init();
        return this;
    }

    /**
     * Returns the static instance rather than this, which is the same object when the chain starts
     * from getInstance.
     */
    public ShareDialogManager2 bindAcitvity(BaseShareActivity ac) {
        this.ac = ac;
        return shareDialogManager;
    }

    public ShareDialogManager2 bindDialog(Dialog dialog) {
        this.dialog = dialog;
        return shareDialogManager;
    }

    //----------------------------------------------------------------------------------------
    //                      分享文本
    //----------------------------------------------------------------------------------------

    /*
    @SHARE_MEDIA.WEIXIN_FAVORITE  //微信收藏

    @SHARE_MEDIA.WEIXIN   //微信

    @SHARE_MEDIA.QQ     //手机qq

    @SHARE_MEDIA.QZONE      //qq空间

    @SHARE_MEDIA.WEIXIN_CIRCLE    //朋友圈

    @SHARE_MEDIA.SINA   //新浪微博

     */
    public void shareText(String content, SHARE_MEDIA share_media, String filePath) {
        // Nothing is shared until an activity is bound; the call returns silently.
        if (ac == null) {
            return;
        }
        UMImage image = null;
        // A non-empty filePath switches the share to image-only: the decoded bitmap is sent and
        // content is dropped. For example shareText("hi", WEIXIN, "/a.jpg") shares the image,
        // while an empty or null path shares "hi" as text.
        if (!TextUtils.isEmpty(filePath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            image = new UMImage(ac, bitmap);
        }

        ShareAction shareAction = new ShareAction(ac);
        if (image != null) {
            shareAction.withMedia(image);
        } else {
            shareAction.withText(content);
        }
        shareAction.setPlatform(share_media)
                .setCallback(this)
                .share();
    }

    //----------------------------------------------------------------------------------------
    //                      分享图片
    //----------------------------------------------------------------------------------------
    public void shareImageLocal(SnsPlatform platforms) {
        //本地图片
        UMImage image = new UMImage(ac, R.drawable.ic_launcher);//本地文件
        // The thumb drawable becomes the preview shown for the launcher image on platforms that
        // display thumbnails.
        UMImage thumb = new UMImage(ac, R.drawable.thumb);
        image.setThumb(thumb);
        new ShareAction(ac)
                .withMedia(image)
                .setPlatform(platforms.mPlatform)
                .setCallback(this)
                .share();
    }
    //----------------------------------------------------------------------------------------
    //                      分享链接
    //----------------------------------------------------------------------------------------

    public void shareWeb(SnsPlatform platform) {
        LogUtil.e("RayTest", "shareWeb");
        // Link, title, description and thumbnail are fixed here, so callers only choose the
        // platform.
        UMWeb web = new UMWeb("http://mobile.umeng.com/social");
        web.setTitle("来自分享面板标题");
        web.setDescription("来自分享面板内容");
        web.setThumb(new UMImage(ac, R.drawable.ic_launcher));

        new ShareAction(ac)
                .withMedia(web)
                .setPlatform(platform.mPlatform)
                .setCallback(this)
                .share();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Shows the bound dialog while Umeng works; the result, error and cancel callbacks close
        // it again.
        if (dialog != null) {
            SocializeUtils.safeShowDialog(dialog);
        }
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(ac, "成功了", Toast.LENGTH_LONG).show();
        if (dialog != null) {
            SocializeUtils.safeCloseDialog(dialog);
        }
        // Subscribers of "msg_event_share_ok" get true here and false from onError; onCancel posts
        // nothing.
        RxBus.getInstance().post("msg_event_share_ok", true);
        OpenInstall.reportEffectPoint("createShareOk", 1L);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        if (dialog != null) {
            SocializeUtils.safeCloseDialog(dialog);
        }
        RxBus.getInstance().post("msg_event_share_ok", false);
        Toast.makeText(ac, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        if (dialog != null) {
            SocializeUtils.safeCloseDialog(dialog);
        }
        Toast.makeText(ac, "取消了", Toast.LENGTH_LONG).show();
    }

    public void release(BaseShareActivity ac) {
        try {
            // Releases Umeng's handle for the given activity, then clears the stored activity and
            // the pending system-share platform so later results are not matched against an old
            // share.
            UMShareAPI.get(ac).release();
            this.ac = null;
            sharePlatform = null;
        } catch (Exception e) {
            LogUtil.e("呀呀呀 咋搞的不稳定呢00", "");
        }
    }

    //----------------------------------------------------------------------------------------
    //                             分享到新浪微博
    //----------------------------------------------------------------------------------------
    public void shareMessageToWeibo(String share_content, SnsPlatform snsPlatform) {
        // If the app is missing, checkAppInstall already shows its own toast, and this method
        // shows a second one naming the platform.
        if (!ShareCheck.checkAppInstall("com.sina.weibo")) {
            ToastUtil.showToastLong("没有安装" + snsPlatform.mPlatform, Gravity.BOTTOM);
            return;
        }
        // Recorded so onActivityResult can tell that request code 765 belongs to this direct
        // share.
        sharePlatform = snsPlatform;
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, share_content);
        intent.setType("text/plain");
        intent.setPackage("com.sina.weibo");
        // Request code 765 must match the value checked in onActivityResult.
        ac.startActivityForResult(intent, 765);
        // Dismissed only when a dialog is bound.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    //----------------------------------------------------------------------------------------
    //                             分享到qq
    //----------------------------------------------------------------------------------------
    public void shareMessageToQQ(String share_content, SnsPlatform snsPlatform) {
        try {
            if (!ShareCheck.checkAppInstall("com.tencent.mobileqq")) {
                ToastUtil.showToastLong("没有安装" + snsPlatform.mPlatform, Gravity.BOTTOM);
                return;
            }

            // Set before launching so the matching result with code 10103 is reported as this
            // platform's share.
            sharePlatform = snsPlatform;
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, share_content);
            intent.setType("text/plain");
            // Targets a specific activity class inside the QQ package instead of letting the
            // system chooser pick a receiver.
            intent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
            ac.startActivityForResult(intent, 10103);
            dialog.dismiss();
        } catch (Exception e) {
            LogUtil.e("shareToQQ--哎呀呀 分享不很稳定啊", "e:" + e.toString());
        }


    }

    public void onActivityResult(BaseShareActivity ac, int requestCode, int resultCode, Intent data) {
        //-------新浪/QQ 系统分享----------------------
        if (sharePlatform != null) {
            // For a pending system share, codes 765 and 10103 are reported through onResult as a
            // success whatever resultCode holds, because the intent path gives no SDK callback.
            if (requestCode == 765 || requestCode == 10103) {
                onResult(sharePlatform.mPlatform);
                sharePlatform = null;
            }
            // The result is still passed to Umeng, and the pending platform is cleared whether or
            // not the code matched, so an unrelated result also ends the pending share.
            UMShareAPI.get(ac).onActivityResult(requestCode, resultCode, data);
            sharePlatform = null;
            return;
        }

        //-------接入第三方分享的 回调----------------------
        try {
            // With no pending system share, all results go to Umeng so its SDK can deliver
            // onResult, onError or onCancel.
            UMShareAPI.get(ac).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            LogUtil.e("呀呀呀 咋搞的不稳定呢01", "");
        }

    }

}
