/*
 * Runs the launch screen: it waits for privacy consent, loads app settings, picks a source for the
 * launch ad, shows it, and then hands off to MainActivity. isAgreePrivacy leads to getAppModule,
 * and getAppModule leads to initView. A data-URI launch jumps straight to MainActivity. Any other
 * launch asks the server which ad source to use, then either counts down a cached server ad or
 * hands the screen to one of two ad SDKs. The callbacks of either SDK, the countdown, the ad click
 * handler and several error paths each end in startMainActivity, which applies the skin and
 * finishes this activity. canJump, pendingServiceAd and mDisposable tie the countdown to the
 * activity lifecycle.
 */
package com.dradenix.media.ui.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.reflect.TypeToken;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.wind.me.xskinloader.SkinManager;
import com.wind.me.xskinloader.util.AssetFileUtils;
import com.dradenix.media.R;
import com.dradenix.media.application.GlideApp;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.NewAdResponse;
import com.dradenix.media.net.bean.UpAdClickRequest;
import com.dradenix.media.net.bean.UpDataAdClickRequest;
import com.dradenix.media.net.bean.WelcomeDialogResponse;
import com.dradenix.media.services.HttpOpenAppService;
import com.dradenix.media.ui.main.MainActivity;
import com.dradenix.media.ui.personal_setting.CheckUserAtions;
import com.dradenix.media.ui.splash.utils.YouLiangHuiUtil;
import com.dradenix.media.utils.tools.DeviceUtils;
import com.dradenix.media.utils.tools.FileUtil;
import com.dradenix.media.utils.tools.GsonUtil;
import com.dradenix.media.utils.tools.ImageUrlUtil;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.PackageUtils;
import com.dradenix.media.utils.tools.ScreenUtils;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.download.DownloadHelper;
import com.dradenix.media.utils.tools.manager.AutoLoginManager;
import com.dradenix.media.utils.tools.manager.LoginInfoManager;
import com.dradenix.media.utils.views.privacy_policy.PrivacyPolicyPopupWindow;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity implements SplashADListener {
    private static final int REQ_ZOOM_OUT = 1024;
    private boolean isLauncher = true;

    @BindView(R.id.splash_layout)
    FrameLayout splashLayout;
    @BindView(R.id.splash_time)
    TextView splashTime;
    @BindView(R.id.splash_image)
    ImageView splashImage;

    /**
     * Subscription of the server-ad countdown, kept so that an ad click or onDestroy can cancel it
     * before it calls startMainActivity.
     */
    private Disposable mDisposable;
    /**
     * Set when showServiceAd runs while the activity is paused; onResume clears it and retries
     * showServiceAd.
     */
    private boolean pendingServiceAd;
    /**
     * Filled asynchronously by getMainWelcomeDialog. It is forwarded to MainActivity only if it
     * has arrived before startMainActivity runs.
     */
    private WelcomeDialogResponse welcomeDialogResponse;
    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // A launcher tap that reaches a task which already holds other activities finishes this
        // duplicate splash at once. That returns the user to the running task instead of
        // restarting the launch flow.
        if (!isTaskRoot()) {
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
                if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
        }
        // Posting defers the privacy check to the layout's message queue, so the consent popup is
        // shown after the activity's views are attached.
        splashLayout.post(new Runnable() {
            @Override
            public void run() {
                // 隐私策略
                isAgreePrivacy();
            }
        });
    }

    /**
     * Runs once getAppModule has finished, whether it succeeded or failed.
     */
    private void initView() {
        splashTime.setVisibility(View.INVISIBLE);

        //启动服务
        Intent intent = new Intent(getApplicationContext(), HttpOpenAppService.class);
        startService(intent);
        // For a launch from a data URI whose id query parameter is 42, urlVideoId becomes "42" and
        // MainActivity opens at once. That path skips the ad, the auto-login and the welcome
        // dialog.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri openUri = getIntent().getData();
            if (openUri!=null){
                String videoId = openUri.getQueryParameter("id");
                if (!TextUtils.isEmpty(videoId)){
                    XGConstant.urlVideoId = videoId;
                }
            }
            startMainActivity();
        } else {
            //如果登录过，进行自动登录
            if (LoginInfoManager.getInstance().isLogin()) {
                AutoLoginManager.getInstance().checkAndlogin(this, bindUntilEvent(ActivityEvent.DESTROY), null);
            }
            //获取开屏显示广告的方式，自有/ 腾讯优量汇 / 穿山甲
            getFirstShowAdByServiceOrSDK();
            //获取首页欢迎弹窗
            getMainWelcomeDialog();
        }
        // Runs for both launch paths. It is bound to STOP rather than DESTROY, so the request is
        // dropped once the activity stops.
        getServiceQQ();
    }

    /**
     * The reply drives getAdFromSDK. A failed request goes straight to MainActivity without any
     * launch ad.
     */
    private void getFirstShowAdByServiceOrSDK() {
        //获取开屏显示广告的方式，自有/ 腾讯优量汇 / 穿山甲
        ApiImp.getInstance().getFirstShowAdBySDKOrServices(XGApplication.ChannelName, bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onNext(BaseApiResultData<String> adSDKResultData) {
                // Types "2" and "3" mark an SDK ad. The flag tells the server-ad callbacks below
                // not to show or navigate, because the SDK owns the screen.
                XGConstant.Show_AD_By_Type = adSDKResultData.getData();
                XGConstant.Show_AD_By_SDK = XGConstant.Show_AD_By_Type.equals("2") || XGConstant.Show_AD_By_Type.equals("3");
            }

            // Runs after onNext, so Show_AD_By_Type is already set when getAdFromSDK reads it.
            @Override
            public void onCompleted() {
                //接口成功，根据不同的方式，去加载自己的广告
                getAdFromSDK();
            }

            @Override
            public void onError(ErrorResponse e) {
                //接口失败，也跳转到主页面，不显示开屏广告
                startMainActivity();
            }
        });
    }

    /**
     * Exit point of every path. It is reached from network errors, the countdown, ad clicks and
     * SDK callbacks.
     */
    private void startMainActivity() {
        // The stored flag defaults to true, so a fresh install keeps the default skin. Only an
        // explicit false loads the light skin.
        if (SharedPreferencesUtil.getInstance().getBoolean("KEY_Dark_Night_Style", true)) {
            SkinManager.get().restoreToDefaultSkin();
        } else {
            String assetFileTar = FileUtil.Skin;
            File externalSkinFile = new File(assetFileTar + File.separator + "light.skin");
            // The skin file is copied from the assets once. Later launches reuse the extracted
            // copy on storage.
            if (!externalSkinFile.exists()) {/* 提取assets目录下的皮肤apk到存储设备中 */
                AssetFileUtils.copyAssetFile(this, "skins/light.apk", assetFileTar, "light.skin");
            }/* 加载皮肤 */
            SkinManager.get().loadSkin(externalSkinFile.getAbsolutePath());

        }

        // Passes the welcome dialog data under KEY_DATA_2 when it came back in time; otherwise
        // MainActivity starts with no extras.
        if (welcomeDialogResponse != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(XGConstant.KEY_DATA_2, welcomeDialogResponse);
            redirectActivity(MainActivity.class, bundle);
        } else {
            redirectActivity(MainActivity.class);
        }
        // Finishing here ends the splash screen, so pending callbacks that call this method again
        // run against a finishing activity.
        finish();
    }

    /**
     * Shows the cached server launch ad with a visible countdown, then opens MainActivity when the
     * countdown ends.
     */
    private void showServiceAd() {
        // While paused (canJump false), the request is only remembered. onResume replays it, so
        // the countdown never runs off-screen.
        if (!canJump) {
            pendingServiceAd = true;
            return;
        }
        // splasgHasAd is set by saveAdData only when the server returned a non-empty start list.
        // Without it the user goes straight to MainActivity.
        if (XGConstant.splasgHasAd) {
            // Default countdown in seconds, kept when the stored list is missing, empty or
            // unparsable.
            int time = 5;
            String toString = SharedPreferencesUtil.getInstance().getString("KEY_Star_Ad_List", "");
            if (!TextUtils.isEmpty(toString)) {
                // Reads back the text saveAdData stored from the start list's toString and parses
                // it with GsonUtil as a list of NewAdResponse.Info.
                List<NewAdResponse.Info> infoList = (List<NewAdResponse.Info>) GsonUtil.toClass(toString, new TypeToken<List<NewAdResponse.Info>>() {
                }.getType());
                if (infoList != null && infoList.size() > 0) {
                    NewAdResponse.Info info;
                    // With three entries, nextInt(3) returns 0, 1 or 2, so each visit may show a
                    // different ad. A single entry is always taken directly.
                    if (infoList.size() > 1) {
                        int size = infoList.size();
                        Random random = new Random();
                        info = infoList.get(random.nextInt(size));
                        GlideApp.with(splashImage.getContext()).load(ImageUrlUtil.getHeadImageUrl(info.getPath())).into(splashImage);
                    } else {
                        info = infoList.get(0);
                        GlideApp.with(splashImage.getContext()).load(ImageUrlUtil.getHeadImageUrl(info.getPath())).into(splashImage);
                    }
                    // The chosen entry is stored on the view so AdClick can read it from the
                    // clicked view.
                    splashImage.setTag(R.id.tag_id1, info);
                    // The ad's own duration replaces the default of 5, for both the label and the
                    // countdown length.
                    time = info.getTime();
                    // Disables the countdown label, so the user has no skip action; only the image
                    // responds to taps.
                    splashTime.setEnabled(false);
                    splashImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AdClick(v);
                        }
                    });
                }
            }
            // Shows the full duration before the first tick, for example "5秒" for five seconds.
            splashTime.setText(time + "秒");
            splashTime.setVisibility(View.VISIBLE);
            // Captured as final so the anonymous observer can read it.
            final int total = time;
            //倒计时，回调值从1开始
            Observable.intervalRange(1, time, 1, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable = d;
                        }
                        @Override
                        public void onNext(Long value) {
                            long t = total - value;
                            splashTime.setText(t + "秒");
                        }
                        @Override
                        public void onError(Throwable e) {
                            startMainActivity();
                        }
                        @Override
                        public void onComplete() {
                            startMainActivity();
                        }
                    });
        } else {
            startMainActivity();
        }
    }

    /**
     * Handles a tap on the server ad image. It opens MainActivity, reports the click and then
     * opens or downloads the ad target.
     */
    private void AdClick(View view) {
        NewAdResponse.Info info = (NewAdResponse.Info) view.getTag(R.id.tag_id1);
        // Cancelling first stops the countdown from calling startMainActivity a second time when
        // it completes.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // MainActivity is started before the ad target, so the browser or download launched below
        // opens on top of it.
        startMainActivity();
        if (info != null && !TextUtils.isEmpty(info.getHome())) {
            //1、请求开屏广告点击量上传
            adClickToSercice(info.getAd_id(), info.getName());
            //2、打开广告页面，或下载app
            String home = info.getHome();
            // The check ignores case. A home of ".../app.APK" goes to the download branch and is
            // saved as "app.APK", the text after the last slash, under FileUtil.AdCache. Any other
            // target is handed to the system as an ACTION_VIEW URI.
            if (!home.toLowerCase().contains(".apk")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(home);
                intent.setData(content_url);
                startActivity(intent);
            } else {//调用下载方法下载app
                ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.download_ad_file));
                String aName = home.substring(home.lastIndexOf("/") + 1);
                File file = new File(FileUtil.AdCache, aName);
                DownloadHelper.getInstance().addTask(home, file, "Download_Action").submit(splashImage.getContext());
            }
        }
    }

    /**
     * Type "1" shows only the server ad. Types "2" and "3" also fetch server ad data, which
     * saveAdData caches for other screens, while an SDK shows the launch ad. Any other value opens
     * MainActivity with no ad.
     */
    private void getAdFromSDK() {
        if (XGConstant.Show_AD_By_Type.equals("1")) {
            //显示自己的开屏广告
            getAdFromeService();
        } else if (XGConstant.Show_AD_By_Type.equals("2")) {
            getAdFromeService();
            //优量汇SDK显示开屏广告
            showTenXunAD();
        } else if (XGConstant.Show_AD_By_Type.equals("3")) {
            getAdFromeService();
            //穿山甲SDK显示开屏广告
            showChuanshanJiaAD();
        } else {
            startMainActivity();
        }
    }

    // 腾讯SDK参数{优量汇}
    private void showTenXunAD() {
        // This activity is its own SplashADListener; onADDismissed and onNoAD below end the ad.
        // The last argument is the SDK's fetch timeout in milliseconds, 3500.
        SplashAD splashAD = new SplashAD(this, "YOUR_GDT_SPLASH_POS_ID", this, 3500);
        // Uses the developer_logo extra when the launching intent supplies one, and otherwise the
        // app's launcher icon.
        splashAD.setDeveloperLogo(getIntent().getIntExtra("developer_logo", R.mipmap.app_launcher));
        splashAD.setLoadAdParams(YouLiangHuiUtil.getLoadAdParams("splash"));
        splashAD.fetchFullScreenAndShowIn(splashLayout);
    }

    // 穿山甲SDK参数
    private void showChuanshanJiaAD() {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // The image size is given in pixels. The express view size is the same screen size
        // converted to dp with px2dip.
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_PANGLE_SPLASH_CODE_ID")//广告位ID
                .setImageAcceptedSize(XGConstant.Screen_Width, XGConstant.Screen_Height) //此参数为适配广告素材用，宽高传视频播放器或者图片播放器的宽高即可
                .setExpressViewAcceptedSize(ScreenUtils.px2dip(XGApplication.getContext(), XGConstant.Screen_Width), ScreenUtils.px2dip(XGApplication.getContext(), XGConstant.Screen_Height))
                .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次的广告请求用途为预加载
                .build();
        // Each failure path, an error or the 5000 ms load timeout, falls through to MainActivity,
        // so a slow SDK cannot hold the user on the splash screen.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String error) {
                startMainActivity();
            }


            @Override
            public void onTimeout() {
                startMainActivity();
            }

            //针对开屏广告
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    startMainActivity();
                    return;
                }
                View splashView = ad.getSplashView();
                // The activity may be finishing by the time the ad loads, for example after a
                // server error already opened MainActivity. In that case the ad view is not
                // attached.
                if (splashView == null || splashLayout == null || isFinishing()) {
                    startMainActivity();
                    return;
                }
                //把开屏广告的view添加到spashcontainer中
                splashLayout.removeAllViews();
                splashLayout.addView(splashView);
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    // A skip or the end of the ad's own timer closes the splash; clicks and
                    // impressions are left to the SDK.
                    @Override
                    public void onAdSkip() {
                        startMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        startMainActivity();
                    }
                });
            }
        }, 5000);
    }

    /**
     * Fetches the server's ad lists for every placement and caches them through saveAdData.
     */
    private void getAdFromeService() {
        ApiImp.getInstance().getNewAd(XGApplication.ChannelName, bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<NewAdResponse>>() {
            @Override
            public void onNext(BaseApiResultData<NewAdResponse> adResponse) {
                NewAdResponse newAdResponse = adResponse.getData();
                saveAdData(newAdResponse);
                // The server ad is shown only in type "1" mode, because in SDK modes the SDK
                // callbacks own the screen and the navigation.
                if (!XGConstant.Show_AD_By_SDK) {
                    showServiceAd();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse e) {
                // In SDK modes a failure here is ignored, so the SDK ad keeps running and still
                // controls navigation.
                if (!XGConstant.Show_AD_By_SDK) {
                    startMainActivity();
                }
            }
        });
    }

    /**
     * Caches each non-empty ad list under its own preference key and raises the matching
     * XGConstant flag. Flags are only ever set to true here, and empty or missing lists leave the
     * previous preference value and flag in place.
     */
    private void saveAdData(NewAdResponse newAdResponse) {
        if (newAdResponse != null) {
            //推荐广告  recommend
            if (newAdResponse.getRecommend() != null && newAdResponse.getRecommend().size() > 0) {
                SharedPreferencesUtil.getInstance().putString("KEY_Recommend_Ad_List", newAdResponse.getRecommend().toString());
                XGConstant.recommendHasAd = true;
            }
            //搜索广告 search
            if (newAdResponse.getSearch() != null && newAdResponse.getSearch().size() > 0) {
                SharedPreferencesUtil.getInstance().putString("KEY_Search_Ad_List", newAdResponse.getSearch().toString());
                XGConstant.SearchHasAd = true;
            }
            //前贴片广告  before_play
            if (newAdResponse.getBefore_play() != null && newAdResponse.getBefore_play().size() > 0) {
                // Pre-roll media is downloaded ahead of playback. A path ending in "/ads/clip.mp4"
                // is cached as "clip.mp4" in FileUtil.AdCache.
                for (NewAdResponse.Info info : newAdResponse.getBefore_play()) {
                    String aName = info.getPath().substring(info.getPath().lastIndexOf("/") + 1);
                    File file = new File(FileUtil.AdCache, aName);
                    if (file.exists()) {
                        // A cached file shorter than 3 bytes is downloaded again; any larger
                        // existing file is kept as it is.
                        if (file.length() < 3) {
                            DownloadHelper.getInstance().addTask(info.getPath(), file, "ad_download").submit(this);
                        }
                    } else {
                        DownloadHelper.getInstance().addTask(info.getPath(), file, "ad_download").submit(this);
                    }
                }
                SharedPreferencesUtil.getInstance().putString("KEY_Detail_Play_Ad_List", newAdResponse.getBefore_play().toString());
                XGConstant.playBeforeHasAd = true;
            }
            //开屏广告   start
            if (newAdResponse.getStart() != null && newAdResponse.getStart().size() > 0) {
                SharedPreferencesUtil.getInstance().putString("KEY_Star_Ad_List", newAdResponse.getStart().toString());
                XGConstant.splasgHasAd = true;
            }
            //详情广告     detail
            if (newAdResponse.getDetail() != null && newAdResponse.getDetail().size() > 0) {
                SharedPreferencesUtil.getInstance().putString("KEY_Detail_Ad_List", newAdResponse.getDetail().toString());
                XGConstant.videoInfoHasAd = true;
            }
            //评论广告     comment
            if (newAdResponse.getComment() != null && newAdResponse.getComment().size() > 0) {
                SharedPreferencesUtil.getInstance().putString("KEY_Comment_Ad_List", newAdResponse.getComment().toString());
                XGConstant.commentHasAd = true;
            }
            //用户中心广告  user_center
            if (newAdResponse.getUser_center() != null && newAdResponse.getUser_center().size() > 0) {
                SharedPreferencesUtil.getInstance().putString("KEY_User_Center_Ad_List", newAdResponse.getUser_center().toString());
                XGConstant.UserCenterHasAd = true;
            }
            //停止播放视频广告    stop_play
            if (newAdResponse.getStop_play() != null && newAdResponse.getStop_play().size() > 0) {
                SharedPreferencesUtil.getInstance().putString("KEY_Stop_Play_Ad_List", newAdResponse.getStop_play().toString());
                XGConstant.StopPlayHasAd = true;
            }
        }
    }

    /**
     * Sends two independent click reports, one with device and app details and one with the user
     * token. Their results are ignored.
     */
    public void adClickToSercice(int adId, String adName) {
        //1、上传广告的点击数量
        UpDataAdClickRequest upDataAdClickRequest = new UpDataAdClickRequest();
        upDataAdClickRequest.setAd_id(adId);
        upDataAdClickRequest.setAd_name(adName);
        // Type 1 marks the click as coming from the launch ad.
        upDataAdClickRequest.setAd_type(1);
        upDataAdClickRequest.setChannel(XGApplication.ChannelName);
        upDataAdClickRequest.setDevice_id(SharedPreferencesUtil.getInstance().getIdentifierCode());
        upDataAdClickRequest.setDevice_name(DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getSystemModel());
        upDataAdClickRequest.setVersion(PackageUtils.getVersionName());
        ApiImp.getInstance().upDataAdClick(upDataAdClickRequest, bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onNext(BaseApiResultData<String> adResponse) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse e) {

            }
        });
        UpAdClickRequest upAdClickRequest = new UpAdClickRequest();
        upAdClickRequest.setAd_id(adId);
        // Users who are not logged in send an empty token instead of omitting the field.
        if (LoginInfoManager.getInstance().isLogin()) {
            upAdClickRequest.setToken(SharedPreferencesUtil.getInstance().getUserInfo().getToken());
        } else {
            upAdClickRequest.setToken("");
        }
        ApiImp.getInstance().upAdClick(upAdClickRequest, bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onNext(BaseApiResultData<String> adResponse) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse e) {

            }
        });
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }


    @Override
    protected void onClickTitleBack() {

    }

    /**
     * True only between onResume and onPause. showServiceAd does nothing while it is false, so ad
     * data arriving while paused starts its countdown only on the next onResume.
     */
    public boolean canJump = false;

    /**
     * Clearing canJump makes a showServiceAd call that arrives while paused defer itself until the
     * next onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            startMainActivity();
        }
        canJump = true;
        // Replays a server ad that arrived while the activity was paused, now that canJump is
        // true.
        if (pendingServiceAd) {
            pendingServiceAd = false;
            showServiceAd();
        }
    }

    /**
     * Disposing stops a running countdown from calling startMainActivity after the activity is
     * gone. Removing the views detaches any SDK ad view from the container.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        splashLayout.removeAllViews();
    }

    /**
     * Consumes back and home key events so the splash screen cannot be dismissed by key; other
     * keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Only stores the response. Errors leave welcomeDialogResponse null, so MainActivity then
     * starts without it.
     */
    private void getMainWelcomeDialog() {
        ApiImp.getInstance().getMainWelcomeDialog(bindUntilEvent(ActivityEvent.DESTROY), this,
                new IApiSubscriberCallBack<BaseApiResultData<WelcomeDialogResponse>>() {
                    @Override
                    public void onError(ErrorResponse error) {
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseApiResultData<WelcomeDialogResponse> responseResultData) {
                        welcomeDialogResponse = responseResultData.getData();
                    }
                });
    }

    private void getServiceQQ() {
        ApiImp.getInstance().serviceQQ(bindUntilEvent(ActivityEvent.STOP), this, new IApiSubscriberCallBack<CheckUserAtions>() {
            @Override
            public void onError(ErrorResponse error) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(CheckUserAtions resultData) {
                // Only a reply code of 1 replaces Default_SERVICE_QQ; any other code keeps the
                // current value.
                if (resultData.getCode() == 1) {
                    XGConstant.Default_SERVICE_QQ = resultData.getQQ();
                }
            }
        });
    }


    //隐私政策协议
    public void isAgreePrivacy() {
        // The consent flag defaults to false, so the popup appears on first launch and on every
        // launch until the user accepts.
        if (!SharedPreferencesUtil.getInstance().getBoolean(SharedPreferencesUtil.KEY_Agree_Privacy_Policy, false)) {
            PrivacyPolicyPopupWindow privacyPolicyPopupWindow = new PrivacyPolicyPopupWindow();
            privacyPolicyPopupWindow.setListen(new PrivacyPolicyPopupWindow.Listen() {
                @Override
                public void popuItemClick(int id) {
                    if (id == R.id.popu_privacy_policy_yes) {
                        //同意使用
                        SharedPreferencesUtil.getInstance().putBoolean("first_time_use", false);
                        SharedPreferencesUtil.getInstance().putBoolean(SharedPreferencesUtil.KEY_Agree_Privacy_Policy, true);
                        //关闭弹窗
                        privacyPolicyPopupWindow.dismiss();
                        ((XGApplication) XGApplication.getContext()).initSDK();
                        getAppModule();
                    } else {
                        // Any choice other than the accept button closes the app's launch screen
                        // without loading anything.
                        finish();
                    }
                }
            });
            privacyPolicyPopupWindow.show(getSupportFragmentManager(), "privacyPolicyPopupWindow");
        } else {
            getAppModule();
        }
    }

    /**
     * Loads the system type before the rest of the launch; both of its end callbacks continue into
     * initView.
     */
    private void getAppModule() {
        ApiImp.getInstance().getAppModule(bindUntilEvent(ActivityEvent.DESTROY), this,
                new IApiSubscriberCallBack<BaseApiResultData<Integer>>() {
                    @Override
                    public void onError(ErrorResponse error) {
                        // On failure the type falls back to 1 and the launch continues, so a
                        // network error does not block start-up.
                        XGConstant.SysytemType = 1;
                        initView();
                    }

                    @Override
                    public void onCompleted() {
                        // Runs after onNext has stored the system type, so initView already sees
                        // the server value.
                        initView();
                    }

                    @Override
                    public void onNext(BaseApiResultData<Integer> responseResultData) {
                        // The value is also saved under KEY_System_Type, so it outlives this
                        // process.
                        XGConstant.SysytemType = responseResultData.getData();
                        SharedPreferencesUtil.getInstance().putInt("KEY_System_Type", XGConstant.SysytemType);
                    }
                });
    }

    /**
     * Callbacks of the SplashAD started in showTenXunAD. A dismissal or a failed load opens
     * MainActivity; the other callbacks only log.
     */
    @Override
    public void onADDismissed() {
        LogUtil.e("dddddd", "onADDismissed");
        startMainActivity();
    }

    @Override
    public void onNoAD(AdError error) {
        LogUtil.e("dddddd", "onNoAD");
        startMainActivity();

    }

    /**
     * Presentation, clicks, ticks, exposure and loading need no action, since the SDK drives its
     * own countdown and ends with onADDismissed.
     */
    @Override
    public void onADPresent() {
        LogUtil.e("dddddd", "onADPresent");
    }

    @Override
    public void onADClicked() {
        LogUtil.e("dddddd", "onADClicked");
    }

    @Override
    public void onADTick(long left) {
        LogUtil.e("dddddd", "onADTick");
    }

    @Override
    public void onADExposure() {
        LogUtil.e("dddddd", "onADExposure");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        LogUtil.e("dddddd", "onADLoaded" + expireTimestamp);
    }
}
