/*
 * Custom ad panel that shows either a cached video or image ad picked from server data (setAdData)
 * or a native express ad from one of two ad SDKs (showSDKAd). It reports the end of the ad through
 * AdListen.adTimeOver. Both paths drive the countdown label with an RxJava interval whose
 * Disposable lives in mDisposable. Each start disposes the previous one, and skip clicks, SDK
 * errors and close() dispose it as well. The label turns into a skip button (or a close button for
 * pause ads) after enough ticks. A click on it, or the video finishing or failing, ends the ad.
 * The listener must be set before loading, because setAdData, countdown completion and the player
 * callbacks call it directly.
 */
package com.dradenix.media.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.bean.TCAd;
import com.dradenix.media.R;
import com.dradenix.media.application.GlideApp;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.NewAdResponse;
import com.dradenix.media.ui.splash.utils.YouLiangHuiUtil;
import com.dradenix.media.utils.tools.FileUtil;
import com.dradenix.media.utils.tools.ImageUrlUtil;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Implements the player callback so a video ad can end itself when playback finishes or fails.
 */
public class AdView extends LinearLayout implements View.OnClickListener, SuperPlayerView.OnSuperPlayerViewCallback {

    @BindView(R.id.ad_view_layout)
    RelativeLayout adViewLayout;
    @BindView(R.id.ad_view_video_view)
    SuperPlayerView adViewVideoView;
    @BindView(R.id.ad_view_image)
    ImageView adViewImage;
    @BindView(R.id.ad_time)
    TextView adTime;
    @BindView(R.id.ad_click)
    View ad_click;
    @BindView(R.id.ad_view_sdk)
    FrameLayout adViewSdk;
    /**
     * Ad details (id, name, home, image path) built by setAdData. For a video ad they come from
     * the first non-video entry's cached image, and for an image ad from the entry's own path. The
     * field keeps its previous value if a video list holds no image entry.
     */
    public TCAd tcAd;
    /**
     * Countdown length in seconds read by starShowAD. setAdData replaces it with the chosen
     * entry's time, and showSDKAd replaces it with a random value from 15 to 30.
     */
    private int adTimes = 15; // 默认15秒
    private AdListen adListen;
    /**
     * The live countdown subscription, or null. Only one countdown runs at a time because every
     * start and stop disposes it and sets it to null.
     */
    private Disposable mDisposable;
    /**
     * Held so that a newer load or close() can destroy it.
     */
    private TTNativeExpressAd playTTAd; // 穿山甲广告数据对象
    /**
     * Held so that a newer load or close() can destroy it.
     */
    private NativeExpressADView playNativeExpressADView; // 广点通广告数据对象

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Inflates ad_view into this view and binds the annotated fields through AdView_ViewBinding.
     * The other constructors funnel here with a null attribute set and a defStyleAttr of -1.
     */
    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.ad_view, this);
        ButterKnife.bind(this, this);
    }

    public void setAdListen(AdListen adListen) {
        this.adListen = adListen;
    }

    /**
     * 设置全屏播放还是窗口播放
     *
     * @param fullScreen 是否全屏
     */
    public void setFullWH(boolean fullScreen) {
        // Full screen gives this view, its layout and its image a width of screen height plus
        // status bar height, and a height of screen width. For example, 1080 by 2340 with a 60 px
        // status bar gives 2400 by 1080.
        if (fullScreen) {  //全屏
            int width = ScreenUtils.getScreenWidth(getContext());
            int heigh = ScreenUtils.getScreenHeight(getContext()) + ScreenUtils.getStatusHeight(getContext());

            getLayoutParams().width = heigh;
            getLayoutParams().height = width;
            adViewLayout.getLayoutParams().width = heigh;
            adViewLayout.getLayoutParams().height = width;
            adViewImage.getLayoutParams().width = heigh;
            adViewImage.getLayoutParams().height = width;
            adViewImage.setScaleType(ImageView.ScaleType.FIT_XY);
            invalidate();
            adViewLayout.invalidate();
            adViewImage.invalidate();
        } else { //窗口
            // Windowed mode also takes its width from the screen height, with a fixed height of
            // 250 dp.
            int width = ScreenUtils.getScreenHeight(getContext());
            int heigh = ScreenUtils.dip2px(getContext(), 250);
            getLayoutParams().width = width;
            getLayoutParams().height = heigh;
            adViewLayout.getLayoutParams().width = width;
            adViewLayout.getLayoutParams().height = heigh;
            adViewImage.getLayoutParams().width = width;
            adViewImage.getLayoutParams().height = heigh;
            adViewImage.setScaleType(ImageView.ScaleType.FIT_XY);
            invalidate();
            adViewLayout.invalidate();
            adViewImage.invalidate();
        }
    }

    /**
     * 设置广告
     *
     * @param infos 广告数据
     */
    public void setAdData(List<NewAdResponse.Info> infos) {
        // A null or empty list does nothing: no overlay click handling, no playback and no
        // countdown.
        if (infos == null || infos.size() == 0) {
            return;
        }
        ad_click.setVisibility(VISIBLE);
        ad_click.setOnClickListener(this);
        NewAdResponse.Info info;
        // With several entries one is picked uniformly at random; for example, size 3 gives index
        // 0, 1 or 2.
        if (infos.size() > 1) {
            int a = infos.size();
            Random random = new Random();
            int i = random.nextInt(a);
            info = infos.get(i);
        } else {
            info = infos.get(0);
        }
        // The entry is stored on the click overlay so that onClick can pass this exact entry to
        // adClick.
        info.setType(2);
        ad_click.setTag(info);
        // Takes the part after the last '/', which is also the file name under FileUtil.AdCache. A
        // path with no '/' yields the whole path, since lastIndexOf returns -1. The .mp4 test
        // below is case-insensitive and matches anywhere in that name.
        String pathName = info.getPath().substring(info.getPath().lastIndexOf("/") + 1);
        // 判断是否是视频广告
        if (pathName.toLowerCase().contains(".mp4")) {
            File video = new File(FileUtil.AdCache + pathName);
            // A missing file, or one under 10 bytes, counts as not cached, so the ad is ended at
            // once instead of played.
            if (!video.exists() || video.length() < 10) {
                adListen.adTimeOver(isPausAd);
                return;
            }
            // Copies only the first non-video entry into tcAd, pointing at its cached image. The
            // chosen video entry is skipped by the same .mp4 test.
            for (NewAdResponse.Info inf : infos) {
                if (!inf.getPath().toLowerCase().contains(".mp4")) {
                    String imgAdPathName = inf.getPath().substring(inf.getPath().lastIndexOf("/") + 1);
                    File image = new File(FileUtil.AdCache + imgAdPathName);
                    tcAd = new TCAd();
                    tcAd.setAdId(inf.getAd_id());
                    tcAd.setAdNmae(inf.getName());
                    tcAd.setHome(inf.getHome());
                    tcAd.setImageUrl(image.getAbsolutePath());
                    break;
                }
            }
            // Hides the image, sizes the player to the stored screen size, keeps it out of auto
            // full screen and puts it in ad mode. This view is registered as the callback before
            // playback starts, so playFinish and playError reach it.
            adViewImage.setVisibility(GONE);
            adViewVideoView.setScreen_Width_Heigh(XGConstant.Screen_Width, XGConstant.Screen_Height);
            adViewVideoView.autoFullScreen(false);
            adViewVideoView.adMole();
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = "file://" + video.getAbsolutePath();
            model.title = pathName;
            adViewVideoView.setPlayerViewCallback(this);
            adViewVideoView.playWithModel(model);
            adViewVideoView.setVisibility(VISIBLE);

            // Times over 10 seconds are cut to a third by integer division, so 30 and 31 both give
            // 10. Times of 10 or less are used unchanged.
            int announce_time = info.getTime(); // 读出来的秒数
            int time;
            if (announce_time > 10) {
                time = announce_time / 3;
            } else {
                time = announce_time;
            }
            // Disposes any earlier countdown before the new subscription takes over mDisposable.
            stopAdTime();
            adTime.setText(time + "秒"); // 显示倒计时
            // 倒计时
            Observable.intervalRange(1, time, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            mDisposable = disposable;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Ticks 1 to time arrive one second apart, the first one immediately.
                            // For time 10 the label reads 9 at once and 1 after 8 seconds, then
                            // becomes skip at tick 10. There is no completion action, so the ad
                            // lasts until the video ends, fails or skip is clicked.
                            if (aLong < time) {
                                long a = time - aLong;
                                LogUtil.e("ssss", aLong + "===========");
                                adTime.setText(a + "秒"); // 显示倒计时
                            } else {
                                // Compared first so the click listener is attached only once.
                                if (!adTime.getText().toString().equals("跳 过")) {
                                    adTime.setText("跳 过");
                                    adTime.setOnClickListener(AdView.this);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Image ad: tcAd keeps the entry's path as given, and Glide loads it through
            // ImageUrlUtil. No countdown starts here; starShowAD would use the adTimes set below.
            tcAd = new TCAd();
            tcAd.setAdId(info.getAd_id());
            tcAd.setAdNmae(info.getName());
            tcAd.setHome(info.getHome());
            tcAd.setImageUrl(info.getPath());
            GlideApp.with(adViewImage.getContext()).load(ImageUrlUtil.getHeadImageUrl(info.getPath())).into(adViewImage);
        }
        // Saved for starShowAD. In the video branch the running countdown has already used the
        // shortened value.
        adTimes = info.getTime();
    }

    /**
     * Set by each showSDKAd call from its position id and never reset by setAdData. It is passed
     * to every adTimeOver call and makes starShowAD show a close button instead of counting down.
     */
    private boolean isPausAd = false;

    /**
     * 显示第三方广告
     *
     * @param postID postID
     */
    public void showSDKAd(String postID) {
        isPausAd = ("YOUR_GDT_PAUSE_POS_ID".equals(postID));
        // nextInt(16) yields 0 to 15, so SDK ads run for 15 to 30 seconds.
        adTimes = new Random().nextInt(16) + 15;
        // The value "2" selects the com.qq.e native express SDK; any other value uses TTAdSdk.
        if (XGConstant.Show_AD_By_Type.equals("2")) {
            // 加载广点通广告
            NativeExpressAD nativeExpressAD = new NativeExpressAD(getContext(), new ADSize(720, ADSize.AUTO_HEIGHT), postID,
                    new NativeExpressAD.NativeExpressADListener() {
                        @Override
                        public void onADLoaded(List<NativeExpressADView> list) {
                            // Only the first returned view is kept, and the one held before is
                            // destroyed. Display waits for onRenderSuccess.
                            if (list != null && list.size() > 0) {
                                if (playNativeExpressADView != null) {
                                    playNativeExpressADView.destroy();
                                }
                                playNativeExpressADView = list.get(0);
                                playNativeExpressADView.render();
                            }
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            // No fill, a failed render and the user closing the ad all end the ad
                            // through getSDKError.
                            getSDKError();
                        }

                        @Override
                        public void onRenderFail(NativeExpressADView nativeExpressADView) {
                            getSDKError();
                        }

                        @Override
                        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                            // Replaces the container's content, shows it, and starts the countdown
                            // only after rendering has succeeded.
                            adViewSdk.removeAllViews();
                            adViewSdk.addView(nativeExpressADView);
                            adViewSdk.setVisibility(VISIBLE);
                            starShowAD();
                        }

                        @Override
                        public void onADExposure(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADClicked(NativeExpressADView nativeExpressADView) {
                            LogUtil.e("ddddddddddd", "onADClicked");
                        }

                        @Override
                        public void onADClosed(NativeExpressADView nativeExpressADView) {
                            getSDKError();
                        }

                        @Override
                        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                        }
                    });
            // 设置视频广告
            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0)
                    .setAutoPlayMuted(false)
                    .build());
            // Requests one ad with the load parameters built for native_express; results arrive in
            // the listener above.
            nativeExpressAD.loadAD(1, YouLiangHuiUtil.getLoadAdParams("native_express"));
        } else {
            // 加载穿山甲广告
            TTAdSdk.getAdManager().createAdNative(getContext()).loadNativeExpressAd(new AdSlot.Builder()
                            .setCodeId("YOUR_TT_CODE_ID") //广告位id
                            .setSupportDeepLink(true)
                            .setAdCount(1) //请求广告数量
                            .setExpressViewAcceptedSize(720, 250) //期望模板广告view的size
                            .setAdLoadType(TTAdLoadType.PRELOAD) //标注此次的广告请求用途为预加载
                            .build(),
                    new TTAdNative.NativeExpressAdListener() {
                        @Override
                        public void onError(int code, String message) { // 加载广告出错的回调，message为错误信息
                            // A load error ends the ad, and so do dismissal and render failure
                            // below.
                            getSDKError();
                        }

                        @Override
                        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) { //加载广告的回调
                            // Keeps the first ad and destroys the previous one. Unlike the other
                            // SDK, its view is added right after render() is called, and the
                            // countdown starts on onAdShow.
                            if (ads != null && ads.size() > 0) {
                                if (playTTAd != null) {
                                    playTTAd.destroy();
                                }
                                playTTAd = ads.get(0);
                                // 广告和用户的交互事件
                                playTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                                    @Override
                                    public void onAdDismiss() {
                                        getSDKError();
                                    }

                                    @Override
                                    public void onAdShow(View view, int type) {
                                        starShowAD();
                                    }

                                    @Override
                                    public void onAdClicked(View view, int type) {
                                    }

                                    @Override
                                    public void onRenderFail(View view, String msg, int code) {
                                        getSDKError();
                                    }

                                    @Override
                                    public void onRenderSuccess(View view, float width, float height) {
                                    }
                                });
                                playTTAd.render();

                                adViewSdk.removeAllViews();
                                adViewSdk.addView(playTTAd.getExpressAdView());
                                adViewSdk.setVisibility(VISIBLE);
                            }
                        }
                    });

        }
    }

    /**
     * Stops the countdown and destroys both SDK ad objects. The video player is left as it is, and
     * no adTimeOver is sent.
     */
    public void close() {
        // 取消倒计时
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        // 销毁穿山甲对象
        if (playTTAd != null) {
            playTTAd.destroy();
        }
        // 销毁广点通对象
        if (playNativeExpressADView != null) {
            playNativeExpressADView.destroy();
        }
    }

    /**
     * 开始计时
     */
    public void starShowAD() {
        // Restarts the countdown from adTimes with a one-second initial delay, so onComplete ends
        // the ad adTimes seconds after the start.
        stopAdTime();
        int time = adTimes;
        adTime.setText(time + "秒"); // 显示倒计时
        adTime.setVisibility(VISIBLE);
        // 倒计时
        Observable.intervalRange(1, time, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Pause ads show close at the first tick and never count. Other ads count
                        // for 4 ticks, then show skip. For example, with adTimes 20 the label
                        // reads 19 after 1 second and 16 after 4 seconds, shows skip from 5
                        // seconds, and adTimeOver fires at 20 seconds.
                        if (isPausAd) {
                            if (!"关 闭".equals(adTime.getText().toString())) {
                                adTime.setText("关 闭"); // 显示关闭
                                adTime.setOnClickListener(AdView.this);
                            }
                        } else {
                            if (aLong < 5) {
                                long a = time - aLong;
                                LogUtil.e("ssss", aLong + "===========");
                                adTime.setText(a + "秒"); // 显示倒计时
                            } else {
                                if (!adTime.getText().toString().equals("跳 过")) {
                                    adTime.setText("跳 过");
                                    adTime.setOnClickListener(AdView.this);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        // A countdown that was disposed never completes, so a skip, close() or an
                        // SDK error prevents a second end report from here.
                        adListen.adTimeOver(isPausAd);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Without a listener, clicks on both the label and the overlay are ignored.
        if (adListen == null) {
            return;
        }
        // The label only receives this listener once its text has switched, so this branch means
        // the user chose to leave. The video is destroyed, the countdown stopped and the end
        // reported.
        if (view.getId() == R.id.ad_time) {
            if (adViewVideoView.getVisibility() == VISIBLE) {
                adViewVideoView.onDestory();
            }
            if (mDisposable != null) { // 取消倒计时
                mDisposable.dispose();
                mDisposable = null;
            }
            adListen.adTimeOver(isPausAd);
        } else {
            // Any other click comes from the overlay, whose tag is the entry setAdData chose.
            adListen.adClick((NewAdResponse.Info) view.getTag());
        }
    }

    /**
     * 出错时调用
     */
    private void getSDKError() {
        // Ends the ad like a skip but leaves the video alone. It reports the end only if a
        // listener is set.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (adListen != null) {
            adListen.adTimeOver(isPausAd);
        }
    }

    /**
     * 停止广告倒计时
     */
    public void stopAdTime() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Pauses the video ad when the window is hidden and resumes it when shown, but only while
        // the player is visible and its inner video view exists.
        if (adViewVideoView != null && adViewVideoView.getmVLCVideoView() != null
                && adViewVideoView.getVisibility() == VISIBLE) {
            if (visibility == View.VISIBLE) {
                if (!adViewVideoView.getmVLCVideoView().isPlaying()) {
                    adViewVideoView.onResume();
                }
            } else {
                if (adViewVideoView.getmVLCVideoView().isPlaying()) {
                    adViewVideoView.onPause();
                }
            }
        }
    }

    /**
     * The player callbacks with empty bodies have no effect here; only playFinish and playError
     * act.
     */
    @Override
    public void fullSelectTrack(int index) {

    }

    @Override
    public void showDanmu(boolean isDanmu) {

    }

    @Override
    public void inputDanmuByFullScreenPlay(String danData) {

    }

    @Override
    public void playNextSour() {

    }

    @Override
    public void onTouPing() {

    }

    @Override
    public void showTrack(int[] ints, int defalt) {

    }

    @Override
    public void onClickFloatCloseBtn() {

    }

    @Override
    public void onClickSmallReturnBtn() {

    }

    @Override
    public void onStartFullScreenPlay() {

    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    @Override
    public void onStopFullScreenPlay() {

    }

    @Override
    public void playFinish() {
        // Destroys the player if it is still visible, then reports the end.
        if (adViewVideoView != null && adViewVideoView.getVisibility() == VISIBLE) {
            adViewVideoView.onDestory();
        }
        adListen.adTimeOver(isPausAd);
    }

    @Override
    public void onBufferInfo(float percent, boolean isContinue) {

    }

    @Override
    public void lockScreen(boolean isLock) {

    }

    @Override
    public void playError(long code) {
        // A playback error is handled like a finish: the ad ends with no retry.
        if (adViewVideoView != null && adViewVideoView.getVisibility() == VISIBLE) {
            adViewVideoView.onDestory();
        }
        adListen.adTimeOver(isPausAd);
    }

    @Override
    public void superPlayViewAdClick(TCAd tcAd) {

    }

    @Override
    public void playPaus() {

    }

    @Override
    public void isShowShare(boolean isShowShare) {

    }

    /**
     * Receives the panel's outcomes; adTimeOver carries whether the ended ad was a pause ad.
     */
    public interface AdListen {
        public void adTimeOver(boolean isPausAd); // 广告显示结束

        public void adClick(NewAdResponse.Info info); // 广告被点击

        public void showPlayingAdAgain();
    }
}
