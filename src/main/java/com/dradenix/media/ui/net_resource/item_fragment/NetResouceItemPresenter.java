/*
 * Fetches a sub tab's video pages and a category's recommended tags through ApiImp, hands each
 * result to the fragment's view, and reports ad clicks. The constructor registers itself with the
 * view through setPresenter, so the view has its presenter as soon as this object exists; start()
 * then asks the view to build its widgets. Every request is bound to a lifecycle transformer from
 * BasePresenterParent: the list and tag calls use the destroy-bound one and the two ad reports the
 * stop-bound one.
 */
package com.dradenix.media.ui.net_resource.item_fragment;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.GetVideosRequest;
import com.dradenix.media.net.bean.NetResoutVideoInfo;
import com.dradenix.media.net.bean.UpAdClickRequest;
import com.dradenix.media.net.bean.UpDataAdClickRequest;
import com.dradenix.media.net.bean.UserSelctTabResponse;
import com.dradenix.media.utils.tools.DeviceUtils;
import com.dradenix.media.utils.tools.PackageUtils;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.manager.LoginInfoManager;

import java.util.List;

/**
 * Loads the video pages of one sub tab and the tags of a category; reports ad clicks.
 */
public class NetResouceItemPresenter extends BasePresenterParent implements NetResouceItemContract.Presenter {

    /**
     * The same object as the base view, cast to this screen's contract so its own callbacks can be
     * called.
     */
    private NetResouceItemContract.View mView;

    public NetResouceItemPresenter(BaseView mBaseView, LifecycleProvider lifecycleProvider) {
        super(mBaseView, lifecycleProvider);
        // The cast throws ClassCastException if the view passed in does not implement
        // NetResouceItemContract.View.
        mView = (NetResouceItemContract.View) mBaseView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.initView();
    }

    /**
     * Page 1 replaces the list, later pages are appended. A failed page hands on null.
     */
    @Override
    public void getListData(GetVideosRequest getVideosRequest) {
        // Worked out before the request is sent so both callbacks can pass the same flag. Page 1,
        // and also page 0 or a negative page, counts as first; page 2 gives false.
        final boolean firstPage = getVideosRequest.getPage() <= 1;
        ApiImp.getInstance().getNetResourceList(getVideosRequest, getLifecycleTransformerByDestroyToFragment(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<List<NetResoutVideoInfo>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        ToastUtil.showToastShort(error.getMessage());
                        // Passes null in place of the list with the same firstPage flag the
                        // request was made with, after showing the error text as a toast.
                        mView.getListData(null, false, firstPage);
                    }

                    @Override
                    public void onNext(BaseApiResultData<List<NetResoutVideoInfo>> data) {
                        mView.getListData(data.getData(), false, firstPage);
                    }
                });
    }

    @Override
    public void getCommentVideo(int tabId) {
        ApiImp.getInstance().getRecommendAllTags(tabId, getLifecycleTransformerByDestroyToFragment(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<List<UserSelctTabResponse>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failed tag request is dropped: the view gets no call and no toast.
                    @Override
                    public void onError(ErrorResponse error) {
                    }

                    @Override
                    public void onNext(BaseApiResultData<List<UserSelctTabResponse>> data) {
                        mView.getCommentVideo(data.getData());
                    }
                });
    }

    @Override
    public void adClickToSercice(int id, String type) {
        // The first report carries device details: the caller's type string as ad name, ad type
        // fixed at 4, the channel, the stored device identifier, brand plus model joined by a
        // space, and the app version name.
        UpDataAdClickRequest request = new UpDataAdClickRequest();
        request.setAd_id(id);
        request.setAd_name(type);
        request.setAd_type(4);
        request.setChannel(XGApplication.ChannelName);
        request.setDevice_id(SharedPreferencesUtil.getInstance().getIdentifierCode());
        request.setDevice_name(DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getSystemModel());
        request.setVersion(PackageUtils.getVersionName());
        // The result and any error of this report are ignored; nothing reaches the view.
        ApiImp.getInstance().upDataAdClick(request, getLifecycleTransformerByStopToFragment(), mView, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse error) {
            }

            @Override
            public void onNext(BaseApiResultData<String> data) {
            }
        });
        // The second report is sent right after the first without waiting for it, carrying only
        // the ad id and the user's token, or an empty token when nobody is logged in.
        UpAdClickRequest request1 = new UpAdClickRequest();
        request1.setAd_id(id);
        request1.setToken(LoginInfoManager.getInstance().isLogin() ? SharedPreferencesUtil.getInstance().getUserInfo().getToken() : "");
        ApiImp.getInstance().upAdClick(request1, getLifecycleTransformerByStopToFragment(), mView, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse error) {
            }

            @Override
            public void onNext(BaseApiResultData<String> data) {
            }
        });
    }
}
