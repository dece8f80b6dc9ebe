/*
 * Drives the main screen: it configures the app update check, starts domain setup, and creates tab
 * fragments on demand, telling the view which one to show. It also sends login, statistics, ad and
 * check-in requests, whose results go to the view or to shared preferences. Tab fragments live in
 * a sparse array keyed by position, and oldPosition holds the one shown, so selectTab must run
 * before showRedPoit can act. Red-dot polling shares getRedTime, differenceTime and
 * messagethreadRun across getMessageRed, starGetMessageRed and stopGetMessageRed, which together
 * keep one fetch about every ten minutes.
 */
package com.dradenix.media.ui.main;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.AppVersionInfo;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.net.bean.NewAdResponse;
import com.dradenix.media.net.bean.StatisticsRequest;
import com.dradenix.media.net.bean.UpAdClickRequest;
import com.dradenix.media.net.bean.UpDataAdClickRequest;
import com.dradenix.media.net.bean.WelcomeDialogResponse;
import com.dradenix.media.ui.category_sort.CateGoryFragment;
import com.dradenix.media.ui.local_video_by_alum.LocalVideoByAlumFragment;
import com.dradenix.media.ui.net_resource.NetResourceFragment;
import com.dradenix.media.ui.new_download_manage.DownLoadManagerNewFragment;
import com.dradenix.media.ui.personal_setting.CheckUserAtions;
import com.dradenix.media.ui.personal_setting.PersonalMainFragment;
import com.dradenix.media.ui.video_edit.VideoEditFragment;
import com.dradenix.media.ui.video_special.fragment.VideoSpecialFragment;
import com.dradenix.media.utils.tools.DeviceUtils;
import com.dradenix.media.utils.tools.FileUtil;
import com.dradenix.media.utils.tools.GsonUtil;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.PackageUtils;
import com.dradenix.media.utils.tools.SetTextViewDrawable;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.XGUtil;
import com.dradenix.media.utils.tools.download.DownloadHelper;
import com.dradenix.media.utils.tools.manager.AutoLoginManager;
import com.dradenix.media.utils.tools.manager.DomainManager;
import com.dradenix.media.utils.tools.manager.LoginInfoManager;
import com.dradenix.media.utils.upapp.MyApkFileDownloadPath;
import com.dradenix.media.utils.upapp.MyDownloadNotifier;
import com.dradenix.media.utils.upapp.MyUpdate;
import com.dradenix.media.utils.upapp.MyUpdateNotifier;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

public class MainPresenter extends BasePresenterParent implements MainContract.Presenter {

    /**
     * Same object as the base view, kept with the main-screen type so its callbacks can be called.
     */
    private MainContract.View mView;

    /**
     * Tab fragments keyed by position 0 to 6. They are created lazily in selectTab and reused on
     * later visits.
     */
    private SparseArray<Fragment> fragments;

    /*----当前选中的位置，-1为未选中----*/
    public int oldPosition = -1;

    /*----tab选中时的图片----*/
    private int[] downClick = {R.mipmap.icon_recommend_n, R.mipmap.search_gr, R.mipmap.main_bottom_menu_3_down, R.mipmap.main_bottom_menu_4_down,R.mipmap.main_bottom_menu_4_down};
    /*---tab未选中时的图片----*/
    private int[] upClick = {R.mipmap.icon_recommend, R.mipmap.icon_search_tab, R.mipmap.main_bottom_menu_3_up, R.mipmap.main_bottom_menu_4_up,R.mipmap.main_bottom_menu_4_up};


    /**
     * The base view must implement MainContract.View or the cast throws. The presenter then
     * registers itself on that view.
     */
    public MainPresenter(BaseView mBaseView, LifecycleProvider mLifecycleProvider) {
        super(mBaseView, mLifecycleProvider);
        mView = (MainContract.View) mBaseView;
        mView.setPresenter(this);
    }

    /**
     * Replaces the map, so any cached fragments are dropped and built anew on their next
     * selection.
     */
    public void initFragment() {
        fragments = new SparseArray<>();
    }

    /**
     * Time of the last red-dot fetch in milliseconds. Starting at 0 makes the first getMessageRed
     * fetch at once.
     */
    private long getRedTime = 0;

    /**
     * Acts only while tab 3 is showing. When oldPosition got to 3 through selectTab, that method
     * has already created the map, so fragments is not null here. The instanceof check guards the
     * cast.
     */
    public void showRedPoit() {
        /* is the main (personal) tab showing ? */
        if (oldPosition == 3 && fragments.get(3) != null && fragments.get(3) instanceof PersonalMainFragment) {
            ((PersonalMainFragment) fragments.get(3)).showNewMsg();
        }
    }

    @Override
    public void start() {

        // Sets the update plugin's global config: the version URL, a parser for its JSON, and the
        // notifier and file-path helpers used for prompts and downloads.
        UpdateConfig.getConfig()
                .setUrl(ApiImp.Up_App)
                .setUpdateParser(new UpdateParser() {
                    @Override
                    public Update parse(String httpResponse) throws Exception {
                        // Parses the body as a result wrapper around AppVersionInfo. The TypeToken
                        // keeps the generic type, so Gson builds the inner data as that class.
                        BaseApiResultData resultData = (BaseApiResultData) GsonUtil.toClass(httpResponse, new TypeToken<BaseApiResultData<AppVersionInfo>>() {
                        }.getType());

                        MyUpdate update = new MyUpdate();
                        // A missing response, or one without data, yields a bare MyUpdate with no
                        // URL or version set, rather than an exception.
                        if (resultData == null) {
                            return update;
                        }
                        LogUtil.e("aaaa", resultData.getData() + "===");
                        AppVersionInfo version = ((AppVersionInfo) resultData.getData());
                        if (version == null) {
                            return update;
                        }
                        // Copies the download URL, version code and name, size and change text
                        // from the server's Android fields.
                        update.setUpdateUrl(version.getAndroid_download_url());
                        update.setVersionCode(version.getVersioncode());
                        update.setVersionName(version.getAndroid());
                        update.setAppSize(version.getAndroid_app_size());
                        update.setUpdateContent(version.getAndroid_text());

                        // Only the string "1" forces the update. Any other value, including null,
                        // leaves it optional.
                        if ("1".equals(version.getAndroid_force())) {
                            //强制更新
                            update.setForced(true);

                        } else {
                            // 非强制更新
                            update.setForced(false);

                        }
                        update.setIgnore(false);

                        return update;
                    }
                })
                .setCheckNotifier(new MyUpdateNotifier())
                .setDownloadNotifier(new MyDownloadNotifier())
                .setFileCreator(new MyApkFileDownloadPath());

        // Domain setup is bound to the activity's stop event, and its completion callback does
        // nothing. initView is called right after init is started.
        DomainManager.getInstance().setLifecycleTransformer(getLifecycleTransformerByStopToActivity(), mView, new DomainManager.Domaincallback() {
            @Override
            public void onCompleted() {
            }
        }).init();

        mView.initView();
    }

    @Override
    public void selectTab(int selectPosition, LinearLayout bottomMenueLayout) {
        // Reselecting the tab already shown does nothing, so it is neither rebuilt nor shown
        // again.
        if (oldPosition == selectPosition) {
            return;
        }
        // Lets selectTab work even if initFragment was never called.
        if (fragments == null) {
            initFragment();
        }
        switch (selectPosition) {
            case 0://首页
                // The home tab is also remade when its cached fragment has no fragment manager,
                // meaning it is not attached, so a detached instance is not reused. The other tabs
                // reuse theirs whenever one exists.
                if (fragments.get(selectPosition) == null ||fragments.get(selectPosition).getFragmentManager() == null) {
                    fragments.put(selectPosition, new NetResourceFragment());
                }
                break;
            case 1://分类
                if (fragments.get(selectPosition) == null) {
                    fragments.put(selectPosition, new CateGoryFragment());
                }
                break;
            case 2://缓存
                if (fragments.get(selectPosition) == null) {
                    fragments.put(selectPosition, new DownLoadManagerNewFragment());
                }
                break;
            case 3://我的
                if (fragments.get(selectPosition) == null) {
                    fragments.put(selectPosition, new PersonalMainFragment());
                }
                break;
            case 4://专辑
                if (fragments.get(selectPosition) == null) {
                    fragments.put(selectPosition, new LocalVideoByAlumFragment());
                }
                break;
            case 5://剪辑
                if (fragments.get(selectPosition) == null) {
                    fragments.put(selectPosition, new VideoEditFragment());
                }
                break;

            case 6://专题
                if (fragments.get(selectPosition) == null) {
                    fragments.put(selectPosition, new VideoSpecialFragment());
                }
                break;

        }

        // A position outside 0 to 6 stores no fragment, so switchFragment does nothing, yet
        // oldPosition still takes the new value.
        switchFragment(selectPosition);
        // Updated only after the switch, because switchFragment reads the old value to find the
        // fragment to replace.
        oldPosition = selectPosition;
    }

    /*----打开时登陆，然后检查登陆是否过期----*/
    @Override
    public void autoLogin() {
        AutoLoginManager.getInstance();
        // Only a logged-in user gets the session check and the daily check-in. dailyRecord adds
        // its own token and once-per-day guards.
        if (LoginInfoManager.getInstance().isLogin()) {
            AutoLoginManager.getInstance().checkAndlogin(mView.getContext(), getLifecycleTransformerByStopToActivity(), mView);
            //检查用户签到信息
            dailyRecord();
        }
    }

    /*-----select tab-----*/
    private void switchFragment(int selectPosition) {

        // There is nothing to show for an unknown position, so the view is left as it is.
        if (fragments.get(selectPosition) == null) {
            return;
        }

        Fragment fromFragment = null;
        // On the first selection oldPosition is -1, so fromFragment stays null.
        if (oldPosition >= 0) {
            fromFragment = fragments.get(oldPosition);
        }
        mView.selectTab(fragments.get(selectPosition), fromFragment);
    }

    /**
     * Restyles the bottom menu: the previous tab's TextView turns gray with its up icon, and the
     * new one takes the primary color with its down icon. Positions index both the layout's
     * children, which must be TextViews in tab order, and the five-entry icon arrays, so only
     * positions 0 to 4 fit.
     */
    private void switchTabStyle(int selectPosition, int oldPosition, LinearLayout menueLayout) {

        if (oldPosition > -1) {
            TextView preMenueView = ((TextView) menueLayout.getChildAt(oldPosition));
            preMenueView.setTextColor(XGApplication.getColorByResId(R.color.gray_F0));
            SetTextViewDrawable.setTopView(preMenueView, upClick[oldPosition]);
        }

        TextView menueView = ((TextView) menueLayout.getChildAt(selectPosition));
        menueView.setTextColor(XGApplication.getColorByResId(R.color.colorPrimary));
        SetTextViewDrawable.setTopView(menueView, downClick[selectPosition]);

    }

    /**
     * Delay last used to start polling. A value other than threadTime marks a shortened first
     * wait, which the fetch callback then swaps for the full interval.
     */
    public long differenceTime;
    //轮询间隔10分钟
    public final long threadTime = 1000 * 60 * 10;    /*--线程----*/
    /**
     * Handle of the running poll. Non-null means polling is on and blocks a second start, and only
     * stopGetMessageRed clears it.
     */
    public Disposable messagethreadRun;


    /*---开启一个轮询获取是否有红点信息----*/
    public void starGetMessageRed(final long time) {
        // Starts at most one poll. While one runs, calls with any other delay are ignored, so
        // changing the interval needs stopGetMessageRed first.
        if (messagethreadRun == null) {
            differenceTime = time;
            // Emits after time milliseconds and then every time milliseconds. Results are observed
            // on the main thread so that getMessageRed can update the view.
            Observable.interval(time, TimeUnit.MILLISECONDS)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            // The handle is saved as soon as the subscription starts, so the null
                            // check above blocks a second start even before the first tick.
                            messagethreadRun = disposable;
                        }
                    })
                    .map(new Function<Long, String>() {
                        @Override
                        public String apply(Long aLong) {
                            // Every tick maps to "1", which onNext checks before fetching.
                            return "1";
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String aLong) {
                            if ("1".equals(aLong)) {
                                getMessageRed();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

    public void stopGetMessageRed() {

        if (messagethreadRun != null) {
            // Disposing ends the interval. Nulling the handle lets starGetMessageRed start a new
            // one.
            messagethreadRun.dispose();
            messagethreadRun = null;
        }
    }

    /**
     * Limits fetches to one per threadTime, which is 600,000 ms. If less time has passed since the
     * last fetch, it starts polling for the remainder instead. For example, called 240,000 ms
     * after a fetch, disTime is 240,000, below 599,900, so it asks for a 360,000 ms wait and
     * returns. The 100 ms slack lets a tick that lands just short of ten minutes still fetch.
     */
    public void getMessageRed() {
        long disTime = System.currentTimeMillis() - getRedTime;
        if (disTime < threadTime - 100) {
            starGetMessageRed(threadTime - disTime);
            return;
        } else {
            // Recorded before the request is sent, so a second call made while the first is in
            // flight is throttled too.
            getRedTime = System.currentTimeMillis();
        }
        // Bound to the activity's stop event. Errors are dropped, so after one, polling continues
        // only if an interval is already running.
        ApiImp.getInstance().GetMessageRed(getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse error) {
            }

            @Override
            public void onNext(BaseApiResultData baseApiResultData) {
                LogUtil.e("RedMessage---","baseApiResultData" +baseApiResultData.toString());
                // The result's status flag goes to the view as whether a new message exists.
                mView.getMessageRed(baseApiResultData.isStatus());
                // After a shortened first wait such as 360,000 ms, the poll is restarted at the
                // full 600,000 ms. Otherwise starGetMessageRed keeps the running poll, or starts
                // one if none runs.
                if (differenceTime > 0 && differenceTime != threadTime) {
                    stopGetMessageRed();
                    starGetMessageRed(threadTime);
                } else {
                    starGetMessageRed(threadTime);
                }
            }
        });
    }

    @Override
    public void statistics() {
        // Reports this install: channel, device id, brand and model, app version, and the user's
        // token only when user info is stored. The reply is ignored.
        final StatisticsRequest mStatisticsRequest = new StatisticsRequest();
        mStatisticsRequest.setChannel(XGApplication.ChannelName);
        mStatisticsRequest.setDevice_id(SharedPreferencesUtil.getInstance().getIdentifierCode());
        mStatisticsRequest.setDevice_name(DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getSystemModel());
        if (SharedPreferencesUtil.getInstance().getUserInfo() != null) {
            mStatisticsRequest.setToken(SharedPreferencesUtil.getInstance().getUserInfo().getToken());
        }
        mStatisticsRequest.setVersion(PackageUtils.getVersionName());
        ApiImp.getInstance().upStatistics(mStatisticsRequest, getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<String>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse error) {

            }

            @Override
            public void onNext(BaseApiResultData<String> uploadImageResult) {

            }
        });
    }

    /*---获取广告信息-----*/
    @Override
    public void getVideoInfoAd() {
        ApiImp.getInstance().getNewAd(XGApplication.ChannelName, getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<NewAdResponse>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse error) {

            }

            @Override
            public void onNext(BaseApiResultData<NewAdResponse> newAdResponseBaseApiResultData) {
                NewAdResponse data =  newAdResponseBaseApiResultData.getData();
                if (data != null) {
                    if (data.getRecommend() != null && data.getRecommend().size() > 0) {
                        // Ad lists are stored as their toString text under fixed keys. An empty or
                        // missing list leaves any earlier stored value in place.
                        SharedPreferencesUtil.getInstance().putString("KEY_Recommend_Ad_List", data.getRecommend().toString());
                    }
                    if (data.getSearch() != null && data.getSearch().size() > 0) {
                        SharedPreferencesUtil.getInstance().putString("KEY_Search_Ad_List", data.getSearch().toString());
                    }
                    if (data.getBefore_play() != null && data.getBefore_play().size() > 0) {
                        for(NewAdResponse.Info info : data.getBefore_play()){
                            // The file name is the text after the last slash, so "x/y/ad.MP4"
                            // gives "ad.MP4". A path with no slash is used whole.
                            String fileName = info.getPath().substring(info.getPath().lastIndexOf("/")+1);
                            // Only names containing ".mp4", in any letter case, are cached ahead
                            // of time.
                            if(fileName.toLowerCase().contains(".mp4")){
                                File tagetDow = new File(FileUtil.AdCache, fileName);
                                // Downloads into the ad cache when the file is absent or under 3
                                // bytes long, so an existing full file is not fetched again.
                                if (!tagetDow.exists() || tagetDow.length() < 3) {
                                    DownloadHelper.getInstance().addTask(info.getPath(), tagetDow, "Download_Action").submit(mView.getContext());
                                }
                            }
                        }
                        SharedPreferencesUtil.getInstance().putString("KEY_Detail_Play_Ad_List", data.getBefore_play().toString());
                        // Set only when pre-play ads come back. Nothing here sets it back to
                        // false.
                        XGConstant.videoInfoHasAd = true;
                    }
                    if (data.getStart() != null && data.getStart().size() > 0) {
                        SharedPreferencesUtil.getInstance().putString("KEY_Star_Ad_List", data.getStart().toString());
                    }
                }
            }
        });

    }

    /*---老的下载---*/
    public void starOldDownLoad() {
        // Reloads the saved download list into the app-wide list, then starts each item through
        // getp2p().P2Pdoxdownload and keeps the returned value as the item's tid string.
        XGApplication.downTaskPositionList = XGUtil.loadServiceDownList();
        for (LocalVideoInfo info : XGApplication.downTaskPositionList) {
            try {
                // The URL is passed as GBK bytes. If that charset is unavailable, the item keeps
                // its old tid and the loop moves on.
                info.setTid("" + XGApplication.getp2p().P2Pdoxdownload(info.getUrl().getBytes("GBK")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void adClickToSercice(int adId, String adName) {
        // Each click sends two reports: a detailed one with ad type 4 and device data, then a
        // short one with only the ad id and token. Replies to both are ignored.
        UpDataAdClickRequest mUpDataAdClickRequest = new UpDataAdClickRequest();
        mUpDataAdClickRequest.setAd_id(adId);
        mUpDataAdClickRequest.setAd_name(adName);
        mUpDataAdClickRequest.setAd_type(4);
        mUpDataAdClickRequest.setChannel(XGApplication.ChannelName);
        mUpDataAdClickRequest.setDevice_id(SharedPreferencesUtil.getInstance().getIdentifierCode());
        mUpDataAdClickRequest.setDevice_name(DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getSystemModel());
        mUpDataAdClickRequest.setVersion(PackageUtils.getVersionName());
        // This request lives until the activity is destroyed, while the second uses the
        // stop-to-fragment transformer.
        ApiImp.getInstance().upDataAdClick(mUpDataAdClickRequest, getLifecycleTransformerByDestroyToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse error) {

            }

            @Override
            public void onNext(BaseApiResultData<String> resultData) {

            }
        });
        UpAdClickRequest mUpAdClickRequest = new UpAdClickRequest();
        mUpAdClickRequest.setAd_id(adId);
        // Logged-out clicks are still reported, with an empty token. When isLogin is true, stored
        // user info is assumed to exist.
        if (LoginInfoManager.getInstance().isLogin()) {
            mUpAdClickRequest.setToken(SharedPreferencesUtil.getInstance().getUserInfo().getToken());
        } else {
            mUpAdClickRequest.setToken("");
        }
        ApiImp.getInstance().upAdClick(mUpAdClickRequest, getLifecycleTransformerByStopToFragment(), mView, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse error) {

            }

            @Override
            public void onNext(BaseApiResultData<String> resultData) {

            }
        });
    }

    //签到信息
    public void dailyRecord() {
        // Needs stored user info with a non-empty token.
        if (SharedPreferencesUtil.getInstance().getUserInfo() == null || TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getUserInfo().getToken())) {
            return;
        }
        // Last day a check-in succeeded, as yyyy-MM-dd. The default is a fixed past day, so on a
        // first run it never matches today.
        String checkTimeStatus = SharedPreferencesUtil.getInstance().getString("CHECK_USER_IF_LOGIN_TRUE", "2020-02-02");

        // Formatted in the device's default time zone, so "today" changes at local midnight.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String newDay = formatter.format(curDate);
        // Kept final for the callback, which stores this day only after the server accepts the
        // check-in.
        final String finalNewDay = newDay;
        // At most one request per day once a check-in has succeeded. A failed attempt leaves the
        // stored day unchanged, so the next call retries.
        if(newDay.equals(checkTimeStatus)){
            return;
        }

        String token = SharedPreferencesUtil.getInstance().getUserInfo().getToken();
        ApiImp.getInstance().dailyRecord(token,getLifecycleTransformerByDestroyToActivity(), mView, new IApiSubscriberCallBack<CheckUserAtions>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse error) {

            }

            @Override
            public void onNext(CheckUserAtions baseCheckAction) {
                // Only code 1 counts as success and records today.
                if(baseCheckAction.getCode() == 1){
                    //签到成功
                    SharedPreferencesUtil.getInstance().putString("CHECK_USER_IF_LOGIN_TRUE", finalNewDay);
                }
            }

        });

    }


    /*-----欢迎界面信息------*/
    @Override
    public void getWelcomeDialogContent() {

        ApiImp.getInstance().getMainWelcomeDialog(getLifecycleTransformerByDestroyToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<WelcomeDialogResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse error) {

            }

            @Override
            public void onNext(BaseApiResultData<WelcomeDialogResponse> resultData) {
                // The data may be null and is passed to the view as it is.
                WelcomeDialogResponse w = resultData.getData();
                mView.getWelcomeDialogContent(w);
            }

        });

    }


    @Override
    public void checkServieType() {
        // Hands the app-wide service type constant straight back to the view, without any request.
        mView.getServiceType(XGConstant.SysytemType);
    }
}
