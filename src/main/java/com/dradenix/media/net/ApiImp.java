/*
 * Sends all of the app's server requests through one Retrofit service, built on first use. Each
 * public method names a path relative to the base URL, packs its arguments and hands the resulting
 * Observable to call. call runs the request on the IO pool, delivers on the main thread, applies
 * the caller's lifecycle transformer and checks the reply code. An OkHttp interceptor adds the
 * stored login token and device code to each outgoing URL. Transport failures and code failures
 * both end up as an ErrorResponse through fail.
 */
package com.dradenix.media.net;

import android.text.TextUtils;

import com.dradenix.media.base.mvp.BaseNetView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.AddDanmuRequest;
import com.dradenix.media.net.bean.AddVideoCommentRequest;
import com.dradenix.media.net.bean.BindPhoneRequest;
import com.dradenix.media.net.bean.CateGoryItemBean;
import com.dradenix.media.net.bean.CopyWritingResult;
import com.dradenix.media.net.bean.DeleteVideoRequest;
import com.dradenix.media.net.bean.Domain;
import com.dradenix.media.net.bean.FeedBackRequest;
import com.dradenix.media.net.bean.FindPasswordRequest;
import com.dradenix.media.net.bean.GetCommentColorResponse;
import com.dradenix.media.net.bean.GetDanmuResponse;
import com.dradenix.media.net.bean.GetPaymentPricesListResponse;
import com.dradenix.media.net.bean.GetPaymentStatusResponse;
import com.dradenix.media.net.bean.GetRecommendTagRequest;
import com.dradenix.media.net.bean.GetUserSaveVideosRequest;
import com.dradenix.media.net.bean.GetUserSaveVideosResponse;
import com.dradenix.media.net.bean.GetVideoCommentRequest;
import com.dradenix.media.net.bean.GetVideoCommentResponse;
import com.dradenix.media.net.bean.GetVideoSpecialPreVideoUrlResponse;
import com.dradenix.media.net.bean.GetVideosRequest;
import com.dradenix.media.net.bean.LoginRequest;
import com.dradenix.media.net.bean.NetResoutVideoInfo;
import com.dradenix.media.net.bean.NewAdResponse;
import com.dradenix.media.net.bean.QiuPianZanBean;
import com.dradenix.media.net.bean.RegisterRequest;
import com.dradenix.media.net.bean.SaveUserSelectTagRequest;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.net.bean.ServiceHandTagResponse;
import com.dradenix.media.net.bean.ShareVideoRequest;
import com.dradenix.media.net.bean.ShuiJingVipInfo;
import com.dradenix.media.net.bean.SigninResponse;
import com.dradenix.media.net.bean.StatisticsRequest;
import com.dradenix.media.net.bean.TabBean;
import com.dradenix.media.net.bean.UpAdClickRequest;
import com.dradenix.media.net.bean.UpDataAdClickRequest;
import com.dradenix.media.net.bean.UpdateUserInfoRequest;
import com.dradenix.media.net.bean.UploadImageResult;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.net.bean.UserSaveVideoRequest;
import com.dradenix.media.net.bean.UserSelctTabResponse;
import com.dradenix.media.net.bean.VerificationRequest;
import com.dradenix.media.net.bean.VipTaskResult;
import com.dradenix.media.net.bean.WXOrderResponse;
import com.dradenix.media.net.bean.WelcomeDialogResponse;
import com.dradenix.media.net.bean.YouGetUrlResponse;
import com.dradenix.media.net.bean.ZfbMoneyBean;
import com.dradenix.media.net.bean.invite.InviteRecord;
import com.dradenix.media.net.bean.point.PointInfo;
import com.dradenix.media.ui.personal_setting.CheckUserAtions;
import com.dradenix.media.ui.task_center.TaskCenterBean;
import com.dradenix.media.ui.video_special.bean.VideoSpecialBean;
import com.dradenix.media.ui.video_special.bean.VideoSpecialTabBean;
import com.dradenix.media.ui.vip_money.ZfbCommitBean;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one way to the back-end: owns every endpoint path under the base URL, which is the system
 * property "xg.server" (e.g. http://127.0.0.1:8080/) or else XGConstant.BaseUrl. Success reaches the
 * callback as onNext then onCompleted; HTTP and I/O failures and replies whose code is not 1 reach
 * BaseNetView.catchApiSubscriberError and the callback's onError instead.
 */
public class ApiImp {
    /**
     * Read once at class load, so changing the property later has no effect. Retrofit's baseUrl
     * rejects a URL that does not end in a slash, so both sources must end with one.
     */
    private static final String BASE = System.getProperty("xg.server", XGConstant.BaseUrl);
    public static String Up_App = BASE + "app/update";

    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static ApiImp instance;
    private final ApiService service;

    /**
     * Private, so getInstance is the only way the client and service get built.
     */
    private ApiImp() {
        // The interceptor runs for every call made through this service, on OkHttp's thread, and
        // rewrites the URL before it is sent.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(withUser(chain.request())))
                .build();
        // Gson maps replies onto the declared bean types, and the RxJava2 adapter makes each
        // service method return an Observable, which call subscribes to.
        service = new Retrofit.Builder()
                .baseUrl(BASE)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * synchronized stops two threads calling at once from building two clients.
     */
    public static synchronized ApiImp getInstance() {
        if (instance == null) {
            instance = new ApiImp();
        }
        return instance;
    }

    /** Adds the stored login token and the device code to a request that does not carry them. */
    private static Request withUser(Request request) {
        HttpUrl.Builder url = request.url().newBuilder();
        // Read for each request, so a login or logout takes effect on the next call without
        // rebuilding the client.
        UserInfo user = SharedPreferencesUtil.getInstance().getUserInfo();
        // A token already in the query string is kept. The stored one is added only when the user
        // has a non-empty token and the URL has no token parameter.
        if (user != null && !TextUtils.isEmpty(user.getToken()) && request.url().queryParameter("token") == null) {
            url.addQueryParameter("token", user.getToken());
        }
        String code = SharedPreferencesUtil.getInstance().getIdentifierCode();
        // Same rule for the device code: added only when one is stored and the URL has no code
        // parameter.
        if (!TextUtils.isEmpty(code) && request.url().queryParameter("code") == null) {
            url.addQueryParameter("code", code);
        }
        // E.g. video/list?page=2 with stored token abc and code xyz goes out as
        // video/list?page=2&token=abc&code=xyz. With no stored user, only code is added.
        return request.newBuilder().url(url.build()).build();
    }

    /**
     * Builds a map from alternating keys and values. The argument count must be even and each key
     * a String. A null value becomes an empty string, so params("id", null) gives {id=""}. A
     * repeated key keeps its last value, and HashMap keeps no order.
     */
    private static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
        }
        return map;
    }

    /** For the @QueryMap(encoded = true) calls. */
    private static Map<String, Object> encoded(Map<String, Object> map) {
        // UTF-8 is a charset every Java platform must support, so the catch does not run in
        // practice.
        try {
            for (Map.Entry<String, Object> e : map.entrySet()) {
                // Encodes in place in the map passed in, which is also the map returned. E.g. "a
                // b&c" becomes "a+b%26c", since URLEncoder writes spaces as plus signs.
                e.setValue(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException ignored) {
        }
        return map;
    }

    private static <T> void call(Observable<?> observable, LifecycleTransformer transformer, BaseNetView view,
                                 IApiSubscriberCallBack<T> callBack) {
        // Code checking is on: the usual path for BaseApiResultData replies.
        call(observable, transformer, view, callBack, true);
    }

    /** checkCode false: the caller reads the reply's code and message itself. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> void call(Observable<?> observable, LifecycleTransformer transformer, BaseNetView view,
                                 IApiSubscriberCallBack<T> callBack, boolean checkCode) {
        // subscribeOn runs the request on the IO pool and observeOn moves every callback to the
        // main thread, so callbacks may touch views.
        Observable o = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (transformer != null) {
            // Applied after observeOn. RxLifecycle's bindUntilEvent ends the stream at the event
            // by completing it, so a request cut short still reaches onComplete and thus
            // onCompleted, with no onNext. A null transformer leaves the request unbound.
            o = o.compose(transformer);
        }
        o.subscribe(new Observer() {
            // Set when a reply fails the code check so that onComplete does not also report
            // success. Without it the callback would get onError followed by onCompleted.
            private boolean failed;

            // The Disposable is not kept, so only the transformer can stop a request early.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object t) {
                // Only BaseApiResultData replies are checked; replies of other types go straight
                // to onNext. E.g. a reply with code 0 and message "m" becomes ErrorResponse(0,
                // "m").
                if (checkCode && t instanceof BaseApiResultData && ((BaseApiResultData) t).getCode() != 1) {
                    failed = true;
                    BaseApiResultData reply = (BaseApiResultData) t;
                    fail(view, callBack, new ErrorResponse(reply.getCode(), reply.getMessage()));
                } else {
                    callBack.onNext((T) t);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Rx delivers onError at most once and never onComplete after it, so a transport
                // failure gives the callback no onCompleted.
                fail(view, callBack, toError(e));
            }

            @Override
            public void onComplete() {
                // A reply that passed, or an unchecked call, ends with onCompleted right after its
                // single onNext.
                if (!failed) {
                    callBack.onCompleted();
                }
            }
        });
    }

    /**
     * The view hears of the error before the callback, so a BaseActivity has already hidden its
     * loading dialog when onError runs.
     */
    private static void fail(BaseNetView view, IApiSubscriberCallBack<?> callBack, ErrorResponse error) {
        // A null view is allowed; in that case only the callback is told.
        if (view != null) {
            view.catchApiSubscriberError(error);
        }
        callBack.onError(error);
    }

    private static ErrorResponse toError(Throwable e) {
        // Retrofit raises HttpException for non-2xx statuses; e.g. a 404 gives ErrorResponse(404,
        // ...) with 404 in the message.
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            return new ErrorResponse(code, "服务器错误(" + code + ")");
        }
        // Connection, timeout and other I/O failures share code 0 and a network-failure message.
        if (e instanceof IOException) {
            return new ErrorResponse(0, "网络连接失败，请检查网络后重试");
        }
        // Anything else lands here with code 0. That covers a body Gson cannot map onto the bean
        // and an exception thrown in a doOnNext step such as GetRecommendTag's.
        return new ErrorResponse(0, "数据解析失败");
    }

    // ---------------------------------------------------------------- account

    public void login(LoginRequest request, LifecycleTransformer transformer, BaseNetView view,
                      IApiSubscriberCallBack<BaseApiResultData<UserInfo>> callBack) {
        // login, register and updateUserInfoV2 all type their reply as
        // BaseApiResultData<UserInfo>; only code-1 replies reach onNext.
        call(service.login("user/login", request.toMap()), transformer, view, callBack);
    }

    public void loginByThird(String modle, String openId, LifecycleTransformer transformer, BaseNetView view,
                             IApiSubscriberCallBack<BaseApiResultData<UserInfo>> callBack) {
        // Values are encoded first, so an open id containing characters such as + or & reaches the
        // server intact.
        call(service.loginByThird("user/login_third", encoded(params("type", modle, "openid", openId))), transformer, view, callBack);
    }

    public void register(RegisterRequest request, LifecycleTransformer transformer, BaseNetView view,
                         IApiSubscriberCallBack<BaseApiResultData<UserInfo>> callBack) {
        call(service.register("user/register", request.toMap()), transformer, view, callBack);
    }

    public void sendMsg(VerificationRequest request, LifecycleTransformer transformer, BaseNetView view,
                        IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        call(service.sendMsg("user/sms", request.toMap()), transformer, view, callBack);
    }

    public void findPassword(FindPasswordRequest request, LifecycleTransformer transformer, BaseNetView view,
                             IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        call(service.findPassword("user/password", request.toMap()), transformer, view, callBack);
    }

    /** Binds the phone to the logged-in account, or makes an account for it when nobody is logged in. */
    public void bindPhone(BindPhoneRequest request, LifecycleTransformer transformer, BaseNetView view,
                          IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        // The bean itself is passed rather than toMap(), so how it is sent is decided by the
        // service method, not by a field map.
        call(service.bindPhone("user/bind_phone", request), transformer, view, callBack);
    }

    public void getUserInfoV2(LifecycleTransformer transformer, BaseNetView view,
                              IApiSubscriberCallBack<BaseApiResultData<UserInfo>> callBack) {
        // An empty map: the token and code come only from the interceptor.
        call(service.getUserInfo("user/info", params()), transformer, view, callBack);
    }

    public void updateUserInfoV2(UpdateUserInfoRequest request, LifecycleTransformer transformer, BaseNetView view,
                                 IApiSubscriberCallBack<BaseApiResultData<UserInfo>> callBack) {
        call(service.updateUserInfo("user/update", request.toMap()), transformer, view, callBack);
    }

    public void updateVipV2(int payType, int month, String id, LifecycleTransformer transformer, BaseNetView view,
                            IApiSubscriberCallBack<BaseApiResultData<UserInfo>> callBack) {
        // Numbers go in as Integer values; a null id is sent as an empty string.
        call(service.updateVip("user/vip", params("pay_type", payType, "month", month, "id", id)), transformer, view, callBack);
    }

    public void uploadAvatar(String filePath, LifecycleTransformer transformer, BaseNetView view,
                             IApiSubscriberCallBack<UploadImageResult> callBack) {
        // The file is not checked here. A missing file fails when OkHttp reads the body, which is
        // an IOException and so reaches the callback as the network-failure error.
        File file = new File(filePath);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        // An empty extra map: no other form fields go with the upload.
        call(service.updateAvatar("user/avatar", part, new HashMap<>()), transformer, view, callBack);
    }

    public void bindInviteCode(String code, LifecycleTransformer transformer, BaseNetView view,
                               IApiSubscriberCallBack<BaseApiResultData> callBack) {
        call(service.bind("user/invite/bind", params("code", code)), transformer, view, callBack);
    }

    public void getInviteRecord(LifecycleTransformer transformer, BaseNetView view,
                                IApiSubscriberCallBack<BaseApiResultData<InviteRecord>> callBack) {
        call(service.getInviteRecord("user/invite/records", params()), transformer, view, callBack);
    }

    public void signV2(LifecycleTransformer transformer, BaseNetView view,
                       IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        call(service.sign("user/sign", params()), transformer, view, callBack);
    }

    public void dailyRecord(String token, LifecycleTransformer transformer, BaseNetView view,
                            IApiSubscriberCallBack<CheckUserAtions> callBack) {
        // Unchecked, like the four other calls passing false (serviceQQ, taskCenter, taskSign and
        // coreToMoney). A reply with an error code still arrives in onNext, followed by
        // onCompleted.
        call(service.dailyRecord("user/daily", params("token", token)), transformer, view, callBack, false);
    }

    public void GetMessageRed(LifecycleTransformer transformer, BaseNetView view,
                              IApiSubscriberCallBack<BaseApiResultData> callBack) {
        // No map argument, only the path plus the interceptor's token and code.
        call(service.GetMessageRed("user/messages/red"), transformer, view, callBack);
    }

    // ---------------------------------------------------------------- app texts, settings, statistics, ads

    public void serviceQQ(LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<CheckUserAtions> callBack) {
        call(service.serviceQQ("app/service_qq"), transformer, view, callBack, false);
    }

    public void getShareDomain_1(LifecycleTransformer transformer, BaseNetView view,
                                 IApiSubscriberCallBack<BaseApiResultData<Domain>> callBack) {
        // Same service method as getShareDomain_2; only the last path segment differs, 1 against
        // 2.
        call(service.getShareDomain("app/share_domain/1"), transformer, view, callBack);
    }

    public void getShareDomain_2(LifecycleTransformer transformer, BaseNetView view,
                                 IApiSubscriberCallBack<BaseApiResultData<Domain>> callBack) {
        call(service.getShareDomain("app/share_domain/2"), transformer, view, callBack);
    }

    public void copyWriting(LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<CopyWritingResult> callBack) {
        // CopyWritingResult goes through the code check only if it is a BaseApiResultData, per the
        // instanceof test in call.
        call(service.copyWriting("app/writing", params()), transformer, view, callBack);
    }

    public void getAppModule(LifecycleTransformer transformer, BaseNetView view,
                             IApiSubscriberCallBack<BaseApiResultData<Integer>> callBack) {
        call(service.getAppModule("app/module", params()), transformer, view, callBack);
    }

    public void getMainWelcomeDialog(LifecycleTransformer transformer, BaseNetView view,
                                     IApiSubscriberCallBack<BaseApiResultData<WelcomeDialogResponse>> callBack) {
        call(service.getMainWelcomeDialog("app/welcome", 1), transformer, view, callBack);
    }

    public void getAboutUsInfo(LifecycleTransformer transformer, BaseNetView view,
                               IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        call(service.getAboutUsInfo("app/about"), transformer, view, callBack);
    }

    public void upStatistics(StatisticsRequest request, LifecycleTransformer transformer, BaseNetView view,
                             IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        // BaseFragment.statistics calls this with a transformer that never fires, so the request
        // runs to the end even after the screen is gone.
        call(service.upStatistics("app/statistics", request), transformer, view, callBack);
    }

    public void feedBack(FeedBackRequest request, LifecycleTransformer transformer, BaseNetView view,
                         IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        call(service.feedBack("app/feedback", request.toMap()), transformer, view, callBack);
    }

    public void getFirstShowAdBySDKOrServices(String channel, LifecycleTransformer transformer, BaseNetView view,
                                              IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        // channel is passed through as is, not URL-encoded.
        call(service.getFirstShowAdBySDKOrServices("ad/mode", channel), transformer, view, callBack);
    }

    public void getNewAd(String channel, LifecycleTransformer transformer, BaseNetView view,
                         IApiSubscriberCallBack<BaseApiResultData<NewAdResponse>> callBack) {
        call(service.getNewAd("ad/list", channel), transformer, view, callBack);
    }

    public void upAdClick(UpAdClickRequest request, LifecycleTransformer transformer, BaseNetView view,
                          IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        call(service.upAdClick("ad/click", request), transformer, view, callBack);
    }

    public void upDataAdClick(UpDataAdClickRequest request, LifecycleTransformer transformer, BaseNetView view,
                              IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        call(service.upDataAdClick("ad/click_data", request), transformer, view, callBack);
    }

    // ---------------------------------------------------------------- sharing, tasks, points, cash

    public void checkShareV2(ShareVideoRequest request, LifecycleTransformer transformer, BaseNetView view,
                             IApiSubscriberCallBack<BaseApiResultData> callBack) {
        call(service.checkShare("share/check", request.toMap()), transformer, view, callBack);
    }

    public void recordShareV2(LifecycleTransformer transformer, BaseNetView view,
                              IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        call(service.recordShare("share/record", params()), transformer, view, callBack);
    }

    public void todayDataV2(LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<VipTaskResult> callBack) {
        // VipTaskResult, like CopyWritingResult, is code-checked only if it is a
        // BaseApiResultData.
        call(service.todayData("task/today", params()), transformer, view, callBack);
    }

    public void taskCenter(LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<TaskCenterBean> callBack) {
        // taskCenter, taskSign and coreToMoney all hand TaskCenterBean replies to onNext whatever
        // their code.
        call(service.taskCenter("task/center", params()), transformer, view, callBack, false);
    }

    public void taskSign(LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<TaskCenterBean> callBack) {
        call(service.taskSign("task/sign", params()), transformer, view, callBack, false);
    }

    public void coreToMoney(int point, LifecycleTransformer transformer, BaseNetView view,
                            IApiSubscriberCallBack<TaskCenterBean> callBack) {
        // point is sent as given; no check against the balance is made here.
        call(service.coreToMoney("task/exchange", params("point", point)), transformer, view, callBack, false);
    }

    public void getPointListV2(LifecycleTransformer transformer, BaseNetView view,
                               IApiSubscriberCallBack<BaseApiResultData<PointInfo>> callBack) {
        call(service.getPointList("task/points", params()), transformer, view, callBack);
    }

    public void getSigninDate(String type, LifecycleTransformer transformer, BaseNetView view,
                              IApiSubscriberCallBack<BaseApiResultData<SigninResponse>> callBack) {
        call(service.getSigninDate("task/signin_date", params("type", type)), transformer, view, callBack);
    }

    public void zfbMoney(LifecycleTransformer transformer, BaseNetView view,
                         IApiSubscriberCallBack<BaseApiResultData<ZfbMoneyBean>> callBack) {
        call(service.zfbMoney("cash/balance", params()), transformer, view, callBack);
    }

    public void zfbCommit(ZfbCommitBean request, LifecycleTransformer transformer, BaseNetView view,
                          IApiSubscriberCallBack<BaseApiResultData> callBack) {
        call(service.zfbCommit("cash/withdraw", request.toMap()), transformer, view, callBack);
    }

    // ---------------------------------------------------------------- VIP and billing

    public void getRechargeVipInfoForShuiJing(LifecycleTransformer transformer, BaseNetView view,
                                              IApiSubscriberCallBack<BaseApiResultData<List<ShuiJingVipInfo>>> callBack) {
        call(service.getRechargeVipInfoForShuiJing("pay/vip_plans"), transformer, view, callBack);
    }

    public void getPaymentPricesList(LifecycleTransformer transformer, BaseNetView view,
                                     IApiSubscriberCallBack<BaseApiResultData<List<GetPaymentPricesListResponse>>> callBack) {
        call(service.getPaymentPricesList("pay/prices"), transformer, view, callBack);
    }

    public void getPaymentInfo(int rechargeMoney, String token, LifecycleTransformer transformer, BaseNetView view,
                               IApiSubscriberCallBack<BaseApiResultData<WXOrderResponse>> callBack) {
        // The token comes from the caller; the interceptor adds the stored one only when the
        // request URL has no token parameter.
        call(service.getPaymentInfo("pay/order", params("token", token, "money", rechargeMoney)), transformer, view, callBack);
    }

    public void getPaymentStatus(String prepayId, String token, LifecycleTransformer transformer, BaseNetView view,
                                 IApiSubscriberCallBack<BaseApiResultData<GetPaymentStatusResponse>> callBack) {
        call(service.getPaymentStatus("pay/status", params("token", token, "prepay_id", prepayId)), transformer, view, callBack);
    }

    // ---------------------------------------------------------------- catalogue

    public void getNetResourceBigTab(LifecycleTransformer transformer, BaseNetView view,
                                     IApiSubscriberCallBack<BaseApiResultData<List<TabBean>>> callBack) {
        call(service.getNetResourceBigTab("video/tabs", params()), transformer, view, callBack);
    }

    public void hotSearch(LifecycleTransformer transformer, BaseNetView view,
                          IApiSubscriberCallBack<BaseApiResultData<List<String>>> callBack) {
        call(service.hotSearch("video/hot_words"), transformer, view, callBack);
    }

    public void searchVideoList(GetVideosRequest request, LifecycleTransformer transformer, BaseNetView view,
                                IApiSubscriberCallBack<BaseApiResultData<List<SearchVideoInfoBean>>> callBack) {
        call(service.searchVideoList("video/search", request.toMap()), transformer, view, callBack);
    }

    public void getCateGoryList(GetVideosRequest request, LifecycleTransformer transformer, BaseNetView view,
                                IApiSubscriberCallBack<BaseApiResultData<List<CateGoryItemBean>>> callBack) {
        call(service.getCateGoryList("video/category", request.toMap()), transformer, view, callBack);
    }

    public void getNetResourceList(GetVideosRequest request, LifecycleTransformer transformer, BaseNetView view,
                                   IApiSubscriberCallBack<BaseApiResultData<List<NetResoutVideoInfo>>> callBack) {
        call(service.getNetResourceList("video/list", request.toMap()), transformer, view, callBack);
    }

    /** The request keeps its page: a reply moves it on, so sending it again loads the next page. */
    public void GetRecommendTag(GetRecommendTagRequest request, LifecycleTransformer transformer, BaseNetView view,
                                IApiSubscriberCallBack<BaseApiResultData<List<NetResoutVideoInfo>>> callBack) {
        // toMap() runs now, so this call sends the page the request holds at this moment; the page
        // change below affects only later calls.
        call(service.GetRecommendTag("video/tag", request.toMap())
                .doOnNext(reply -> {
                    if (reply.getCode() == 1) {
                        // Page 0 and page 1 both step to 2, and page 3 steps to 4. A reply with
                        // another code leaves the page alone, so a retry asks for the same page
                        // again.
                        request.setPage(Math.max(1, request.getPage()) + 1);
                    }
                }), transformer, view, callBack);
    }

    public void getServerHandTag(LifecycleTransformer transformer, BaseNetView view,
                                 IApiSubscriberCallBack<BaseApiResultData<List<ServiceHandTagResponse>>> callBack) {
        call(service.getServerHandTag("video/hand_tags"), transformer, view, callBack);
    }

    public void getNetVideoInfo(String videoId, LifecycleTransformer transformer, BaseNetView view,
                                IApiSubscriberCallBack<BaseApiResultData<SearchVideoInfoBean>> callBack) {
        call(service.getNetVideoInfo("video/detail", params("id", videoId)), transformer, view, callBack);
    }

    public void getVideoDetailForWeb(String videoId, LifecycleTransformer transformer, BaseNetView view,
                                     IApiSubscriberCallBack<BaseApiResultData<SearchVideoInfoBean>> callBack) {
        // Same id parameter as getNetVideoInfo, but URL-encoded first for the encoded service
        // call.
        call(service.getVideoDetailForWeb("video/web_detail", encoded(params("id", videoId))), transformer, view, callBack);
    }

    public void getYouGetUrl(String url, LifecycleTransformer transformer, BaseNetView view,
                             IApiSubscriberCallBack<BaseApiResultData<YouGetUrlResponse>> callBack) {
        call(service.getYouGetUrl("video/youget", encoded(params("url", url))), transformer, view, callBack);
    }

    public void getNewUserSelectTags(String token, LifecycleTransformer transformer, BaseNetView view,
                                     IApiSubscriberCallBack<BaseApiResultData<List<UserSelctTabResponse>>> callBack) {
        call(service.getUserSelectTags("tags/user", params("token", token)), transformer, view, callBack);
    }

    public void getRecommendAllTags(int categoryId, LifecycleTransformer transformer, BaseNetView view,
                                    IApiSubscriberCallBack<BaseApiResultData<List<UserSelctTabResponse>>> callBack) {
        call(service.getRecommendAllTags("tags/all", categoryId), transformer, view, callBack);
    }

    public void saveNewsUserSelectTags(SaveUserSelectTagRequest request, LifecycleTransformer transformer, BaseNetView view,
                                       IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        call(service.saveUserSelectTags("tags/save", request), transformer, view, callBack);
    }

    public void getQiuPianList(GetVideosRequest request, LifecycleTransformer transformer, BaseNetView view,
                               IApiSubscriberCallBack<BaseApiResultData<List<NetResoutVideoInfo>>> callBack) {
        call(service.getQiuPianList("request/list", request.toMap()), transformer, view, callBack);
    }

    public void updateZan(QiuPianZanBean request, LifecycleTransformer transformer, BaseNetView view,
                          IApiSubscriberCallBack<BaseApiResultData> callBack) {
        call(service.updateZan("request/like", request.toMap()), transformer, view, callBack);
    }

    // ---------------------------------------------------------------- comments, danmaku

    public void getCommentList(GetVideoCommentRequest request, LifecycleTransformer transformer, BaseNetView view,
                               IApiSubscriberCallBack<BaseApiResultData<List<GetVideoCommentResponse>>> callBack) {
        call(service.getCommentList("comment/list", request.toMap()), transformer, view, callBack);
    }

    public void addComment(AddVideoCommentRequest request, LifecycleTransformer transformer, BaseNetView view,
                           IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        call(service.addComment("comment/add", request), transformer, view, callBack);
    }

    public void zanComment(String commentId, LifecycleTransformer transformer, BaseNetView view,
                           IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        call(service.zanComment("comment/like", params("id", commentId)), transformer, view, callBack);
    }

    public void getCommentColor(LifecycleTransformer transformer, BaseNetView view,
                                IApiSubscriberCallBack<BaseApiResultData<List<GetCommentColorResponse>>> callBack) {
        call(service.getCommentColor("comment/colors", 1), transformer, view, callBack);
    }

    public void getDanmu(String videoId, LifecycleTransformer transformer, BaseNetView view,
                         IApiSubscriberCallBack<BaseApiResultData<List<GetDanmuResponse>>> callBack) {
        // The video id is encoded, so any reserved characters in it survive the encoded service
        // call.
        call(service.getDanmu("danmu/list", encoded(params("video_id", videoId))), transformer, view, callBack);
    }

    public void addDanmu(AddDanmuRequest request, LifecycleTransformer transformer, BaseNetView view,
                         IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        call(service.addDanmu("danmu/add", request), transformer, view, callBack);
    }

    // ---------------------------------------------------------------- likes, play history, downloads

    public void userSaveVideo(UserSaveVideoRequest request, LifecycleTransformer transformer, BaseNetView view,
                              IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        // Like, check and delete share the UserSaveVideoRequest bean and differ only by path.
        call(service.userSaveVideo("record/like/add", request), transformer, view, callBack);
    }

    /** data "1" when the video is among the user's likes, else "0". */
    public void checkUserSaveVideo(UserSaveVideoRequest request, LifecycleTransformer transformer, BaseNetView view,
                                   IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        call(service.checkUserSaveVideo("record/like/check", request), transformer, view, callBack);
    }

    public void getUserSaveVideo(GetUserSaveVideosRequest request, LifecycleTransformer transformer, BaseNetView view,
                                 IApiSubscriberCallBack<BaseApiResultData<List<GetUserSaveVideosResponse>>> callBack) {
        // The list calls send toMap() as a field map, while the add, check and delete calls send
        // the bean itself.
        call(service.getUserSaveVideo("record/like/list", request.toMap()), transformer, view, callBack);
    }

    public void userDeleteSaveVideo(UserSaveVideoRequest request, LifecycleTransformer transformer, BaseNetView view,
                                    IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        call(service.userDeleteSaveVideo("record/like/delete", request), transformer, view, callBack);
    }

    public void saveUserLookVideo(UserSaveVideoRequest request, LifecycleTransformer transformer, BaseNetView view,
                                  IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        call(service.saveUserLookVideo("record/history/add", request), transformer, view, callBack);
    }

    public void getUserLookVideo(GetUserSaveVideosRequest request, LifecycleTransformer transformer, BaseNetView view,
                                 IApiSubscriberCallBack<BaseApiResultData<List<GetUserSaveVideosResponse>>> callBack) {
        call(service.getUserLookVideo("record/history/list", request.toMap()), transformer, view, callBack);
    }

    public void deleteUserLookVideo(UserSaveVideoRequest request, LifecycleTransformer transformer, BaseNetView view,
                                    IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        call(service.deleteUserLookVideo("record/history/delete", request), transformer, view, callBack);
    }

    public void saveUserDownload(UserSaveVideoRequest request, LifecycleTransformer transformer, BaseNetView view,
                                 IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        call(service.saveUserDownload("record/download/add", request), transformer, view, callBack);
    }

    public void deleteVideo(DeleteVideoRequest request, LifecycleTransformer transformer, BaseNetView view,
                            IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        call(service.deleteVideo("record/download/delete", request), transformer, view, callBack);
    }

    // ---------------------------------------------------------------- specials

    public void getVideoSpecialTitle(LifecycleTransformer transformer, BaseNetView view,
                                     IApiSubscriberCallBack<BaseApiResultData<List<VideoSpecialTabBean>>> callBack) {
        call(service.getVideoSpecialTitle("special/tabs", params()), transformer, view, callBack);
    }

    public void getVideoSpecialInfo(int page, LifecycleTransformer transformer, BaseNetView view,
                                    IApiSubscriberCallBack<BaseApiResultData<List<VideoSpecialBean>>> callBack) {
        // page goes out as given; unlike GetRecommendTag, no paging state is kept here.
        call(service.getVideoSpecialInfo("special/list", params("page", page)), transformer, view, callBack);
    }

    public void getVideoSpecialVideoList(String id, int page, LifecycleTransformer transformer, BaseNetView view,
                                         IApiSubscriberCallBack<BaseApiResultData<VideoSpecialBean>> callBack) {
        // A null id is sent as an empty string; page is passed through unchanged.
        call(service.getVideoSpecialVideoList("special/videos", params("id", id, "page", page)), transformer, view, callBack);
    }

    public void getVideoSpecialReviewVideoUrl(String videoId, LifecycleTransformer transformer, BaseNetView view,
                                              IApiSubscriberCallBack<BaseApiResultData<GetVideoSpecialPreVideoUrlResponse>> callBack) {
        // Sent as "id"; a null video id becomes an empty value.
        call(service.getVideoSpecialReviewVideoUrl("special/preview", params("id", videoId)), transformer, view, callBack);
    }
}
