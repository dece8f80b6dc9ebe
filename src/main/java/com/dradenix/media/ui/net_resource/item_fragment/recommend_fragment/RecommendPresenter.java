/*
 * Presenter for the recommend tab that turns network results from ApiImp into calls on the
 * fragment's view. Tag films are split into banner items or list items depending on the response's
 * carousel flag. Hand-picked server tags are flattened into one video list, and the user's
 * selected tags are then loaded after that request ends, on both success and error. Saved-video
 * paging and ad-click reporting also go through here. Requests are bound to the fragment lifecycle
 * through the parent's transformers, so callbacks stop once the fragment is destroyed or stopped.
 */
package com.dradenix.media.ui.net_resource.item_fragment.recommend_fragment;

import android.text.TextUtils;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.GetRecommendTagRequest;
import com.dradenix.media.net.bean.GetUserSaveVideosRequest;
import com.dradenix.media.net.bean.GetUserSaveVideosResponse;
import com.dradenix.media.net.bean.NetResoutVideoInfo;
import com.dradenix.media.net.bean.NewAdResponseXbanner;
import com.dradenix.media.net.bean.ServiceHandTagResponse;
import com.dradenix.media.net.bean.UpAdClickRequest;
import com.dradenix.media.net.bean.UpDataAdClickRequest;
import com.dradenix.media.net.bean.UserSelctTabResponse;
import com.dradenix.media.utils.tools.DeviceUtils;
import com.dradenix.media.utils.tools.PackageUtils;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.manager.LoginInfoManager;

import java.util.ArrayList;
import java.util.List;

public class RecommendPresenter extends BasePresenterParent implements RecommendContract.Presenter {

    /**
     * Same object as the BaseView passed in, cast to the contract view so the contract's callbacks
     * can be called on it.
     */
    private RecommendContract.View mView;

    /**
     * MVP构造方法
     *
     * @param mBaseView          activity或fragment作为baseview
     * @param lifecycleProvider  用于绑定消息的生命周期
     */
    public RecommendPresenter(BaseView mBaseView,  LifecycleProvider lifecycleProvider) {
        super(mBaseView, lifecycleProvider);
        // The cast assumes the given BaseView also implements RecommendContract.View; any other
        // view fails here with ClassCastException.
        this.mView = (RecommendContract.View) mBaseView;
        // Registers this presenter with the view during construction, so the view can use it
        // before start() is called.
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.initView();
    }


    /**
     * 获取包含专题标签的视频
     */
    @Override
    public void getTagFilmsList(GetRecommendTagRequest request) {
        // The callback's request parameter is passed back to the view on both success and error,
        // so the view can tell which tag the result belongs to.
        ApiImp.getInstance().GetRecommendTag(request, getLifecycleTransformerByDestroyToFragment()
                , mView, new IApiSubscriberCallBack<BaseApiResultData<List<NetResoutVideoInfo>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        // A null list, not an empty one, tells the view that this tag's request
                        // failed.
                        mView.getTagFilmsList(null,request);

                    }

                    @Override
                    public void onNext(BaseApiResultData<List<NetResoutVideoInfo>> data) {
                        // Carousel 1 means the videos are shown in the banner. Each video becomes
                        // a movie-type banner item that carries its id, path, title, score and
                        // push time.
                        if (data.getCarousel() == 1){
                            List<NewAdResponseXbanner> newAdResponseXbanners = new ArrayList<>();
                            for (NetResoutVideoInfo item:data.getData()) {
                                NewAdResponseXbanner newAdResponseXbanner = new NewAdResponseXbanner();
                                newAdResponseXbanner.setMove(true);
                                newAdResponseXbanner.setMoveId(item.getId());
                                newAdResponseXbanner.setPath(item.getPath());
                                newAdResponseXbanner.setName(item.getTitle());
                                newAdResponseXbanner.setScore(item.getScore());
                                newAdResponseXbanner.setPushTime(item.getPushTime());
                                newAdResponseXbanners.add(newAdResponseXbanner);
                            }
                            mView.getServiceHandTagShowBanner(newAdResponseXbanners);
                        }else {
                            // For list display, each item gets an Images object whose poster is
                            // the item's path, because the adapter loads its cover from
                            // images.poster. Without this, binding a row would read a null Images.
                            for (NetResoutVideoInfo item : data.getData()) {
                                NetResoutVideoInfo.Images images = new NetResoutVideoInfo.Images();
                                images.setPoster(item.getPath());
                                item.setImages(images);
                            }
                            mView.getTagFilmsList(data.getData(),request);
                        }
                    }
                });
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void getUserSelectTag() {
            // Without a stored user or with an empty stored token, the request is sent with an
            // empty token.
            String token = "";
            if (SharedPreferencesUtil.getInstance().getUserInfo() != null && !TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getUserInfo().getToken())) {
                token = SharedPreferencesUtil.getInstance().getUserInfo().getToken();
            }
            ApiImp.getInstance().getNewUserSelectTags(token, getLifecycleTransformerByDestroyToFragment(), mView,
                    new IApiSubscriberCallBack<BaseApiResultData<List<UserSelctTabResponse>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ErrorResponse errorResponse) {
                            // On failure only a toast is shown, and the view receives no
                            // getUserSelectTag call.
                            ToastUtil.showToastShort(errorResponse.getMessage());
                        }

                        @Override
                        public void onNext(BaseApiResultData<List<UserSelctTabResponse>> data) {
                            mView.getUserSelectTag(data.getData());
                        }
                    });
    }

    @Override
    public void getUserSave(GetUserSaveVideosRequest request) {
        ApiImp.getInstance().getUserSaveVideo(request, getLifecycleTransformerByDestroyToFragment(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<List<GetUserSaveVideosResponse>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        // On failure the view gets an empty list instead of null, and the page is
                        // not advanced.
                        mView.getUserSave(new ArrayList<GetUserSaveVideosResponse>());
                    }

                    @Override
                    public void onNext(BaseApiResultData<List<GetUserSaveVideosResponse>> data) {
                        // The page is advanced only after a successful response, so the caller can
                        // reuse the same request object for the next page. For example, after page
                        // 1 loads, the request holds 2.
                        request.setPage(request.getPage()+1);
                        mView.getUserSave(data.getData());
                    }
                });
    }

    @Override
    public void adClickToSercice(int id,String name) {
        // Reports one ad click in two requests: a detailed record with channel, device and app
        // version, and a second record with the ad id and the user token. Both results are
        // ignored.
        UpDataAdClickRequest request = new UpDataAdClickRequest();
        request.setAd_id(id);
        request.setAd_name(name);
        request.setAd_type(3);
        request.setChannel(XGApplication.ChannelName);
        request.setDevice_id(SharedPreferencesUtil.getInstance().getIdentifierCode());
        request.setDevice_name(DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getSystemModel());
        request.setVersion(PackageUtils.getVersionName());
        // Unlike the data requests, both reports use the stop-bound transformer, so they are tied
        // to the fragment's stop instead of its destroy.
        ApiImp.getInstance().upDataAdClick(request,getLifecycleTransformerByStopToFragment(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                    }

                    @Override
                    public void onNext(BaseApiResultData<String> data) {
                    }
                });
        UpAdClickRequest request1 = new UpAdClickRequest();
        request1.setAd_id(id);
        // The token is read only when the login manager reports a logged-in user; otherwise an
        // empty token is sent.
        if (LoginInfoManager.getInstance().isLogin()){
            request1.setToken(SharedPreferencesUtil.getInstance().getUserInfo().getToken());
        }else {
            request1.setToken("");
        }
        ApiImp.getInstance().upAdClick(request1, getLifecycleTransformerByStopToFragment(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                    }

                    @Override
                    public void onNext(BaseApiResultData<String> data) {

                    }
                });
    }

    @Override
    public void getServiceHandTag() {
        // Loads the server's hand-picked tags first. Both ending paths below then request the
        // user's selected tags, so that load follows this one in order.
        ApiImp.getInstance().getServerHandTag(getLifecycleTransformerByDestroyToFragment(), this.mView,
                new IApiSubscriberCallBack<BaseApiResultData<List<ServiceHandTagResponse>>>() {
                    @Override
                    public void onCompleted() {
                        getUserSelectTag();

                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        ToastUtil.showToastShort(errorResponse.getMessage());
                        getUserSelectTag();
                    }

                    @Override
                    public void onNext(BaseApiResultData<List<ServiceHandTagResponse>> data) {
                        // Null or empty data sends nothing to the view, and carousel-1 responses
                        // are ignored here as well.
                        if (data.getData() != null && data.getData().size() > 0) {
                            if (data.getCarousel() != 1){
                                List<NetResoutVideoInfo> videoInfoList = new ArrayList<>();
                                for (ServiceHandTagResponse item : data.getData()) {
                                    // All tags' videos are concatenated into one list in response
                                    // order, so per-tag grouping is lost.
                                    videoInfoList.addAll(item.getVideo());
                                }
                                mView.getServiceHandTag(videoInfoList);
                            }
                        }
                    }
                });
    }

}
