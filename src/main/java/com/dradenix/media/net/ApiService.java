/*
 * Declares the app's HTTP endpoints as a Retrofit interface, each method returning an RxJava
 * Observable of the parsed response. Every method takes the full address as its @Url argument, so
 * the caller picks the endpoint per call. Parameters go as URL query values, a @FormUrlEncoded
 * @FieldMap body, a @Body object serialized by the configured converter, or multipart parts. With
 * @QueryMap(encoded = true), as on loginByThird and getDanmu, values are sent unescaped. @POST
 * methods taking a @QueryMap, such as zfbCommit and feedBack, carry their parameters in the URL
 * with an empty body.
 */
package com.dradenix.media.net;

import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.net.bean.AdInfo;
import com.dradenix.media.net.bean.AdResponse;
import com.dradenix.media.net.bean.AddDanmuRequest;
import com.dradenix.media.net.bean.AddVideoCommentRequest;
import com.dradenix.media.net.bean.BindPhoneRequest;
import com.dradenix.media.net.bean.CateGoryItemBean;
import com.dradenix.media.net.bean.CopyWritingResult;
import com.dradenix.media.net.bean.DeleteVideoRequest;
import com.dradenix.media.net.bean.Domain;
import com.dradenix.media.net.bean.GetCommentColorResponse;
import com.dradenix.media.net.bean.GetDanmuResponse;
import com.dradenix.media.net.bean.GetPaymentPricesListResponse;
import com.dradenix.media.net.bean.GetPaymentStatusResponse;
import com.dradenix.media.net.bean.GetSmsCodeRequest;
import com.dradenix.media.net.bean.GetUserSaveVideosResponse;
import com.dradenix.media.net.bean.GetVideoCommentResponse;
import com.dradenix.media.net.bean.GetVideoSpecialPreVideoUrlResponse;
import com.dradenix.media.net.bean.NetResoutVideoInfo;
import com.dradenix.media.net.bean.NewAdResponse;
import com.dradenix.media.net.bean.PlayPointData;
import com.dradenix.media.net.bean.SaveUserSelectTagRequest;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.net.bean.ServiceHandTagResponse;
import com.dradenix.media.net.bean.ShareVideoResult;
import com.dradenix.media.net.bean.ShuiJingVipInfo;
import com.dradenix.media.net.bean.SigninResponse;
import com.dradenix.media.net.bean.StatisticsRequest;
import com.dradenix.media.net.bean.TabBean;
import com.dradenix.media.net.bean.UpAdClickRequest;
import com.dradenix.media.net.bean.UpDataAdClickRequest;
import com.dradenix.media.net.bean.UploadImageResult;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.net.bean.UserSaveVideoRequest;
import com.dradenix.media.net.bean.UserSelctTabResponse;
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * APIservice，所有网络请求打这里走
 */
public interface ApiService {
    /**
     * 简单测试接口，验证接口是否可用
     */
    @GET
    Observable<BaseApiResultData<String>> testApi(@Url String url);

    /**
     * 用户登陆接口
     */
    @FormUrlEncoded
    @POST
    Observable<BaseApiResultData<UserInfo>> login(@Url String url, @FieldMap Map<String, Object> params);


    /**
     * 用户登陆接口
     */
    @FormUrlEncoded
    @POST
    Observable<BaseApiResultData<UserInfo>> loginV2(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 第三方登录
     */
    @GET
    Observable<BaseApiResultData<UserInfo>> loginByThird(@Url String url, @QueryMap(encoded = true) Map<String, Object> params);

    /**
     * 用户注册接口
     */
    @FormUrlEncoded
    @POST
    Observable<BaseApiResultData<UserInfo>> register(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 发送短信接口
     */
    @FormUrlEncoded
    @POST
    Observable<BaseApiResultData> sendMsg(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 获取短信验证码
     */
    @POST
    Observable<BaseApiResultData<String>> getSmsCode(@Url String url, @Body GetSmsCodeRequest request);

    /**
     * 找回密码接口
     */
    @FormUrlEncoded
    @POST
    Observable<BaseApiResultData> findPassword(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 绑定接口
     */
    @FormUrlEncoded
    @POST
    Observable<BaseApiResultData> bind(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 绑定手机号
     */
    @POST
    Observable<BaseApiResultData<String>> bindPhone(@Url String url, @Body BindPhoneRequest request);

    /**
     * 热词接口
     */
    @GET
    Observable<BaseApiResultData<List<String>>> hotSearch(@Url String url);

    /**
     * 检查分享接口
     * openid
     * accessToken
     */
    @FormUrlEncoded
    @POST
    Observable<BaseApiResultData> checkShare(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 记录分享接口
     * openid
     * accessToken
     */
    @FormUrlEncoded
    @POST
    Observable<BaseApiResultData> recordShare(@Url String url, @FieldMap Map<String, Object> params);


    /**
     * 签到接口
     * openid
     * accessToken
     */
    @FormUrlEncoded
    @POST
    Observable<BaseApiResultData> sign(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 登录信息
     * openid    accessToken    email    name    avatee    vip_exp
     */
    @GET
    Observable<BaseApiResultData<UserInfo>> getUserInfo(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * 上传用户信息
     * openid    accessToken    email    gender  name    birthday  city  description
     */
    @FormUrlEncoded
    @POST
    Observable<BaseApiResultData<UserInfo>> updateUserInfo(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 更新会员
     */
    @FormUrlEncoded
    @POST
    Observable<BaseApiResultData<UserInfo>> updateVip(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 检查广告接口
     */
    @GET
    Observable<BaseApiResultData<AdInfo>> getAd(@Url String url);

    @GET
    Observable<BaseApiResultData<AdInfo>> hasGetAdAPi(@Url String url);


    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST
    Observable<BaseApiResultData> updateZan(@Url String url, @FieldMap Map<String, Object> params);


    /**
     * zfbMoney
     */
    @GET
    Observable<BaseApiResultData<ZfbMoneyBean>> zfbMoney(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * zfbCommit
     */
    @POST
    Observable<BaseApiResultData> zfbCommit(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * 任务中心
     */
    @GET
    Observable<TaskCenterBean> taskCenter(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * 签到接口
     */
    @FormUrlEncoded
    @POST
    Observable<TaskCenterBean> taskSign(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 积分兑换
     */
    @POST
    Observable<TaskCenterBean> coreToMoney(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * @地址 获取网络资源需要处理分享的域名
     */
    @GET
    Observable<BaseApiResultData<Domain>> getShareDomain(@Url String url);

    /**
     * @地址 用户操作记录
     */
    @POST
    Observable<CheckUserAtions> dailyRecord(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * 获取bt看看 数据
     */
    @GET
    Observable<BaseApiResultData<List<NetResoutVideoInfo>>> getNetResourceList(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * @地址 对接场景二
     */
    @GET
    Observable<BaseApiResultData<SearchVideoInfoBean>> getVideoDetailForWeb(@Url String url, @QueryMap(encoded = true) Map<String, Object> params);

    /**
     * @地址 获取客服qq号
     */
    @GET
    Observable<CheckUserAtions> serviceQQ(@Url String url);

    /**
     * @地址 bt磁力弹幕
     */
    @GET
    Observable<BaseApiResultData<List<GetDanmuResponse>>> getDanmu(@Url String url, @QueryMap(encoded = true) Map<String, Object> params);

    /**
     * @地址 bt磁力弹幕
     */
    @POST
    Observable<BaseApiResultData<String>> addDanmu(@Url String url, @Body AddDanmuRequest request);

    /**
     * @地址 获取邀请记录
     */
    @GET
    Observable<BaseApiResultData<InviteRecord>> getInviteRecord(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * @地址 获取非推荐位热门标签
     */
    @GET
    Observable<BaseApiResultData<List<NetResoutVideoInfo>>> GetRecommendTag(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * @地址 获取用户选择订阅的标签
     */
    @GET
    Observable<BaseApiResultData<List<UserSelctTabResponse>>> getUserSelectTags(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * @地址 获取所有可以设置订阅或者不感兴趣的标签
     */
    @GET
    Observable<BaseApiResultData<List<UserSelctTabResponse>>> getRecommendAllTags(@Url String url, @Query("category_id") int categoryId);


    /**
     * @地址 电影&电视剧获取搜索结果
     */
    @GET
    Observable<BaseApiResultData<List<SearchVideoInfoBean>>> searchVideoList(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * @地址 保存用户选择的标签
     */
    @POST
    Observable<BaseApiResultData<String>> saveUserSelectTags(@Url String url, @Body SaveUserSelectTagRequest request);


    /**
     * @地址 关于我们
     */
    @GET
    Observable<BaseApiResultData<String>> getAboutUsInfo(@Url String url);


    /**
     * @地址 服务器热词
     */
    @GET
    Observable<BaseApiResultData<List<ServiceHandTagResponse>>> getServerHandTag(@Url String url);


    /**
     * @地址 网络资源大标签
     */
    @GET
    Observable<BaseApiResultData<List<TabBean>>> getNetResourceBigTab(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * @地址 首页第一次打开，查询是否展示广告
     */
    @GET
    Observable<BaseApiResultData<String>> getFirstShowAdBySDKOrServices(@Url String url, @Query("channel") String channel);


    /**
     * @地址 获取youget解析的真实地址
     */
    @GET
    Observable<BaseApiResultData<YouGetUrlResponse>> getYouGetUrl(@Url String url, @QueryMap(encoded = true) Map<String, Object> params);

    /**
     * @地址 获取签到信息
     */
    @GET
    Observable<BaseApiResultData<SigninResponse>> getSigninDate(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * @地址 任务相关数据
     */
    @GET
    Observable<VipTaskResult> todayData(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * @地址 默认评论颜色
     */
    @GET
    Observable<BaseApiResultData<List<GetCommentColorResponse>>> getCommentColor(@Url String url, @Query("client") int client);


    /**
     * @地址 获取评论列表
     */
    @GET
    Observable<BaseApiResultData<List<GetVideoCommentResponse>>> getCommentList(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * @地址 用户添加评论
     */
    @POST
    Observable<BaseApiResultData<String>> addComment(@Url String url, @Body AddVideoCommentRequest request);

    /**
     * @地址 用户觉得热门   赞
     */
    @POST
    Observable<BaseApiResultData<String>> zanComment(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * @地址 获取分类
     */
    @GET
    Observable<BaseApiResultData<List<CateGoryItemBean>>> getCateGoryList(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * @地址 获取视频详情
     */
    @GET
    Observable<BaseApiResultData<SearchVideoInfoBean>> getNetVideoInfo(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * @地址 删除视频
     */
    @POST
    Observable<BaseApiResultData<String>> deleteVideo(@Url String url, @Body DeleteVideoRequest request);

    /**
     * Posts UserSaveVideoRequest as the body. This method and saveUserDownload, saveUserLookVideo,
     * deleteUserLookVideo, userDeleteSaveVideo and checkUserSaveVideo all take that same request
     * class and differ only by the URL passed in, which therefore decides the action.
     */
    @POST
    Observable<BaseApiResultData<String>> userSaveVideo(@Url String url, @Body UserSaveVideoRequest request);


    /**
     * Retrofit percent-encodes the query values from the map because encoded is not set. A null
     * key or value makes the call fail with IllegalArgumentException instead of being sent. The
     * GetUserSaveVideosResponse list has the same shape that getUserLookVideo returns.
     */
    @GET
    Observable<BaseApiResultData<List<GetUserSaveVideosResponse>>> getUserSaveVideo(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * Shares the request class with userSaveVideo; what the server does depends on the address,
     * and the reply's data is read as a String.
     */
    @POST
    Observable<BaseApiResultData<String>> saveUserDownload(@Url String url, @Body UserSaveVideoRequest request);


    /**
     * Its records are read back through getUserLookVideo with a query map, while
     * deleteUserLookVideo takes the same request body as this call.
     */
    @POST
    Observable<BaseApiResultData<String>> saveUserLookVideo(@Url String url, @Body UserSaveVideoRequest request);


    /**
     * Parses into the same GetUserSaveVideosResponse list as getUserSaveVideo, so one item model
     * serves both lists.
     */
    @GET
    Observable<BaseApiResultData<List<GetUserSaveVideosResponse>>> getUserLookVideo(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * Deletion is still sent as a POST, with the full UserSaveVideoRequest serialized as the body;
     * the server's reply comes back as a String in data.
     */
    @POST
    Observable<BaseApiResultData<String>> deleteUserLookVideo(@Url String url, @Body UserSaveVideoRequest request);


    /**
     * Has the same signature as deleteUserLookVideo; only the URL passed in separates the two.
     */
    @POST
    Observable<BaseApiResultData<String>> userDeleteSaveVideo(@Url String url, @Body UserSaveVideoRequest request);


    /**
     * A check sent as a POST body rather than as query values, so it takes the same
     * UserSaveVideoRequest as the save calls; its result arrives as a String.
     */
    @POST
    Observable<BaseApiResultData<String>> checkUserSaveVideo(@Url String url, @Body UserSaveVideoRequest request);


    /**
     * Uses the raw BaseApiResultData, so the signature leaves the data field's type open; the call
     * takes no parameters beyond the address.
     */
    @GET
    Observable<BaseApiResultData> GetMessageRed(@Url String url);


    /**
     * Returns a list of VideoSpecialTabBean, while the two calls below return VideoSpecialBean
     * instead.
     */
    @GET
    Observable<BaseApiResultData<List<VideoSpecialTabBean>>> getVideoSpecialTitle(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Returns one VideoSpecialBean, while getVideoSpecialInfo returns a list of the same class, so
     * code parsing one cannot reuse the other's result type unchanged.
     */
    @GET
    Observable<BaseApiResultData<VideoSpecialBean>> getVideoSpecialVideoList(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * Retrofit encodes the query map values here, unlike getAppModule below, which sends its map
     * unescaped.
     */
    @GET
    Observable<BaseApiResultData<List<VideoSpecialBean>>> getVideoSpecialInfo(@Url String url, @QueryMap Map<String, Object> params);

    //@function 获取服务器定义点评需要展示的客户端类型
    @GET
    Observable<BaseApiResultData<Integer>> getAppModule(@Url String url, @QueryMap(encoded = true) Map<String, Object> params);


    // 移动端段位定义
    @GET
    Observable<CopyWritingResult> copyWriting(@Url String url, @QueryMap Map<String, Object> params);

    //获取视频专题预览视频地址
    @GET
    Observable<BaseApiResultData<GetVideoSpecialPreVideoUrlResponse>> getVideoSpecialReviewVideoUrl(@Url String url, @QueryMap Map<String, Object> params);


    // 上传统计数据
    @POST
    Observable<BaseApiResultData<String>> upStatistics(@Url String url, @Body StatisticsRequest request);


    //移动端用户反馈意见
    @POST
    Observable<BaseApiResultData<String>> feedBack(@Url String url, @QueryMap Map<String, Object> params);


    //移动端广告数据
    @GET
    Observable<BaseApiResultData<AdResponse>> getAdData(@Url String url, @QueryMap Map<String, Object> params);


    // 网盘资源分页
    @GET
    Observable<BaseApiResultData<List<NetResoutVideoInfo>>> getQiuPianList(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * @地址 新广告接口
     */
    @GET
    Observable<BaseApiResultData<NewAdResponse>> getNewAd(@Url String url, @Query("channel") String channel);


    /**
     * 上传用户广告点击点击记录
     */
    @POST
    Observable<BaseApiResultData<String>> upAdClick(@Url String url, @Body UpAdClickRequest request);

    /**
     * 上传用户广告点击点击记录
     */
    @POST
    Observable<BaseApiResultData<String>> upDataAdClick(@Url String url, @Body UpDataAdClickRequest request);

    /**
     * 水晶创建订单  用户充值会员接口
     */
    @GET
    Observable<BaseApiResultData<List<ShuiJingVipInfo>>> getRechargeVipInfoForShuiJing(@Url String url);


    /**
     * 水晶创建订单  获取积分列表
     */
    @GET
    Observable<BaseApiResultData<PointInfo>> getPointList(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * 水晶创建订单  获取微信支付类型
     */
    @GET
    Observable<BaseApiResultData<List<GetPaymentPricesListResponse>>>getPaymentPricesList(@Url String url);


    /**
     * 水晶创建订单  创建微信入账订单
     */
    @GET
    Observable<BaseApiResultData<WXOrderResponse>> getPaymentInfo(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * Returns GetPaymentStatusResponse inside the usual envelope, unlike updateAvatar and
     * shareVideo below, whose result classes are parsed from the whole body.
     */
    @GET
    Observable<BaseApiResultData<GetPaymentStatusResponse>> getPaymentStatus(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Sends a multipart POST. The file is one part, and each map entry becomes another part named
     * by its key, carrying its RequestBody's own content type. A null entry in the map makes
     * Retrofit reject the call.
     */
    @Multipart
    @POST
    Observable<UploadImageResult> updateAvatar(@Url String url, @Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);


    /**
     * client is appended to the query as client=<n>, the same parameter name that getCommentColor
     * uses. Passing 0 still sends client=0, because an int cannot be null.
     */
    @GET
    Observable<BaseApiResultData<WelcomeDialogResponse>> getMainWelcomeDialog(@Url String url,@Query("client") int client);


    /**
     * Each map entry becomes a name=value pair in a form-encoded body, percent-encoded by Retrofit
     * since encoded is not set. ShareVideoResult is parsed from the whole response, not from a
     * BaseApiResultData data field.
     */
    @FormUrlEncoded
    @POST
    Observable<ShareVideoResult> shareVideo(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 上传用户观看时长 并获取积分
     */
    @FormUrlEncoded
    @POST
    Observable<PlayPointData> updatePlayScore(@Url String url, @FieldMap Map<String, Object> params);

}
