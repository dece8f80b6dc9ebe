/*
 * Sets up process-wide state when the app starts: it records screen metrics and a static context,
 * then initializes third-party libraries only after the user has agreed to the privacy policy.
 * onCreate must store the context before calling initSDK, because initSDK and the static resource
 * helpers read it through getContext. initSDK works in a fixed order: locale and dark-mode setup,
 * then the channel lookup that analytics init later uses, then UI and player defaults, then crash
 * reporting, analytics, sharing and ad SDKs. Static fields share download lists, the P2P client
 * and the current WebView tag with the rest of the app.
 */
package com.dradenix.media.application;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.StrictMode;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fm.openinstall.OpenInstall;
import com.p2p.P2PClass;
import com.qq.e.comm.managers.GDTAdSdk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.liteav.demo.play.view.touping.ToupingView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.facebook.FacebookSdk;
import com.wind.me.xskinloader.SkinInflaterFactory;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.utils.DarkModeUtils;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.PackageUtils;
import com.dradenix.media.utils.tools.PreferencesUtils;
import com.dradenix.media.utils.tools.ScreenUtils;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.manager.ShareDialogManager2;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.Locale;
import java.util.Vector;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class XGApplication extends Application {


    /**
     * Assigned in onCreate. Before that getContext returns null and the get*ByResId helpers throw.
     */
    private static Context context;
    /**
     * Vector synchronizes each single call across threads, but check-then-act sequences on these
     * lists still need outside locking.
     */
    public static Vector<LocalVideoInfo> downTaskPositionList = new Vector<LocalVideoInfo>();//下载列表
    public static Vector<LocalVideoInfo> downTaskPositionList3 = new Vector<LocalVideoInfo>();//完成列表
    public static String downTaskDefaultUrl = "";
    public static int downLoadingMax = 3;
    public static boolean isLoad = false;
    public static int tid = 0;
    public static boolean flag = false;
    public static boolean isOpenCleanDia = false;
    public static boolean isPlay = false;
    /**
     * volatile, so a thread that reads p directly sees the instance once getp2p has assigned it.
     */
    public static volatile P2PClass p = null;

    /**
     * Creates the instance lazily on the first call. synchronized on the class so that two threads
     * calling at the same moment don't each construct one.
     */
    public static synchronized P2PClass getp2p() {
        if (p == null) {
            p = new P2PClass();
        }
        return p;
    }
    // 当前运行的WebView标识
    private static volatile String currentWebView = "";

    /**
     * Stays in use when initSDK returns before it reads the UMENG_CHANNEL manifest meta-data.
     */
    public static String ChannelName = "kui01";
    /**
     * false by default, so initSDK skips OpenInstall setup.
     */
    public static boolean isOpen_OpenInstall = false;
    public static String Urls_name;
    public static String Urls_url;
    public static boolean Urls_check;

    private String UMeng_Key = "YOUR_UMENG_APP_KEY";
    private String UMeng_Msg_Secret = "YOUR_UMENG_MESSAGE_SECRET";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate, so classes in them can load during SDK
        // setup.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because initSDK and the static helpers resolve resources through this
        // context.
        context = this;
        XGConstant.Screen_Width = ScreenUtils.getScreenWidth(this);
        XGConstant.Screen_Height = ScreenUtils.getScreenHeight(context);
        XGConstant.Screen_Status_Height = ScreenUtils.getStatusHeight(context);
        initSDK();


    }

    public void initSDK() {

        // Without stored privacy consent nothing below runs: the channel keeps its default and no
        // SDK is initialized.
        if (!SharedPreferencesUtil.getInstance().getBoolean(SharedPreferencesUtil.KEY_Agree_Privacy_Policy, false)) {
            return;
        }
        // Only Chinese locales change the flag. zh-Hans-CN sets true, zh-Hant-TW sets false, and
        // en-US leaves it as it was.
        Locale locale = getResources().getConfiguration().locale;
        if (locale.getLanguage().contains("zh")) {
            if (locale.toLanguageTag().contains("zh-Hans")) {
                XGConstant.Simplified_Chinese = true;
            } else if (locale.toLanguageTag().contains("zh-Hant")) {
                XGConstant.Simplified_Chinese = false;
            } else {
                // Fallback when the tag has no script subtag: zh-CN gives true, while zh-TW or
                // zh-HK gives false.
                if (locale.getCountry().equals("CN")) {
                    XGConstant.Simplified_Chinese = true;
                } else {
                    XGConstant.Simplified_Chinese = false;
                }
            }
        }

        DarkModeUtils.init(this);

        // Read before UMengPushInit, which passes ChannelName to UMConfigure.init.
        ChannelName = PackageUtils.getAppMetaData(getContext(), "UMENG_CHANNEL");
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter footer = new ClassicsFooter(context).setDrawableSize(10);//支持中文的底部加载更多界面
                // Zero duration ends the load-more state at once, with no finished animation.
                footer.setFinishDuration(0);//没有加载完成的界面直接结束刷新
                return footer;
            }
        });

        if (isOpen_OpenInstall) {
            // Limits init to the main process, so the app's other processes don't initialize it
            // again.
            if (OpenInstall.isMainProcess(getApplicationContext())) {
                OpenInstall.init(getApplicationContext());
            }
        }

        ToupingView.init(this);

        // Replaces the VM policy with one built from an empty builder, which enables no
        // detections.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        //腾讯
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // Passes the static context, which onCreate has already assigned.
        UMengPushInit(context);
        UMengShareInit();
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);

        //播放器配置，注意：此为全局配置，按需开启
        PreferencesUtils.putBoolean(getContext(), "is_data_exo", true);
        // Global setting: every video view created after this uses the ExoPlayer-backed factory.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build());

        //广点通初始化
        GDTAdSdk.init(context, "YOUR_GDT_APP_ID");


        //头条穿山甲广告初始化
        initChuanshanJiaSDK();

        FacebookSdk.sdkInitialize(context);
        SkinInflaterFactory.setFactory(LayoutInflater.from(this));

        RxFFmpegInvoke.getInstance().setDebug(false);
    }

    private void initChuanshanJiaSDK() {

        //初始化穿山甲
        String appId = "YOUR_PANGLE_APP_ID";
        // Initialization is asynchronous. Success does nothing, and a failure is only logged, so
        // the app keeps running without these ads.
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId(appId)
                        .useTextureView(true)
                        .appName("飞鸽影音")
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .debug(false)
                        .directDownloadNetworkType(4)
                        .supportMultiProcess(false)
                        .build(), new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void fail(int code, String msg) {

                        LogUtil.e("初始化穿山甲", "失败=" + msg);
                    }
                });
    }

    /**
     * Returns the Application instance, not an Activity, so it has no theme or window.
     */
    public static Context getContext() {
        return context;
    }


    /**
     * Resolves against the application context, so it is usable from any class once onCreate has
     * run.
     */
    public static String getStringByResId(int stringId) {
        return getContext().getResources().getString(stringId);
    }

    public static int getColorByResId(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    public static Drawable getDrawableByResId(int drawableId) {
        return ContextCompat.getDrawable(getContext(), drawableId);
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Forwards the system trim level so Glide shrinks its caches to match.
        Glide.get(context).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops all of Glide's in-memory caches. Images reload from disk or network afterwards.
        Glide.get(context).clearMemory();
    }

    /**
     * 设置运行中的WebView窗口
     */
    public static void setWV(String pWV) {
        // Written to a volatile field, so readers on other threads see the latest value.
        currentWebView = pWV;
    }


    private void UMengShareInit() {
        ShareDialogManager2.getInstance().init();
    }


    public void UMengPushInit(Context conx) {

        // Uses the channel read from the manifest in initSDK, then calls ShareUmeng.
        UMConfigure.init(conx, UMeng_Key, ChannelName, 1, UMeng_Msg_Secret);
        ShareUmeng();
    }

    public void ShareUmeng() {
    }
}
