/*
 * Fetches the tab list and each tab's pages through ApiImp and hands the results to the fragment's
 * contract methods. On construction it registers itself with the view. start() then makes the view
 * run initView, and each request's callback shows a short toast on error or passes the unwrapped
 * data to the view.
 */
package com.dradenix.media.ui.video_special.fragment;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.ui.video_special.bean.VideoSpecialBean;
import com.dradenix.media.ui.video_special.bean.VideoSpecialTabBean;
import com.dradenix.media.utils.tools.ToastUtil;

import java.util.List;

public class VideoSpecialPresenter extends BasePresenterParent implements VideoSpecialContract.Presenter {

    private VideoSpecialContract.View mView;

    /**
     * Casts the base view to the contract view, so the view passed in must implement
     * VideoSpecialContract.View. setPresenter is how the view gets this presenter.
     */
    public VideoSpecialPresenter(BaseView mBaseView, LifecycleProvider lifecycleProvider) {
        super(mBaseView, lifecycleProvider);
        mView = (VideoSpecialContract.View) mBaseView;
        mView.setPresenter(this);
    }

    @Override
    public void getTabList() {
        // The request is bound to the lifecycle transformer returned by
        // getLifecycleTransformerByStopToFragment. A failed call shows a toast and does not call
        // the view.
        ApiImp.getInstance().getVideoSpecialTitle(this.getLifecycleTransformerByStopToFragment(), mView, new IApiSubscriberCallBack<BaseApiResultData<List<VideoSpecialTabBean>>>() {
            @Override
            public void onError(ErrorResponse error) {
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<List<VideoSpecialTabBean>> listBaseApiResultData) {
                mView.getTabList(listBaseApiResultData.getData());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void getVideosByTabId(String id, int page) {
        ApiImp.getInstance().getVideoSpecialVideoList(id, page, this.getLifecycleTransformerByStopToFragment(), mView, new IApiSubscriberCallBack<BaseApiResultData<VideoSpecialBean>>() {
            @Override
            public void onError(ErrorResponse error) {
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<VideoSpecialBean> listBaseApiResultData) {
                // The requested id is passed back so the view can file the page under the tab it
                // belongs to, even if another tab has since been selected. The response's data is
                // unwrapped to its video list.
                mView.getVideosByTabId(id, listBaseApiResultData.getData().getVideo());
            }

            @Override
            public void onCompleted() {

            }

        });
    }

    @Override
    public void start() {
        // Calling start triggers the view's whole setup, including the tab-list request.
        mView.initView();
    }

    @Override
    public void getVideoSpecialByTabId(String id, int page) {
        // The response is passed on as a plain list, and the view stores it under "9999".
        ApiImp.getInstance().getVideoSpecialInfo(page, this.getLifecycleTransformerByStopToFragment(), mView, new IApiSubscriberCallBack<BaseApiResultData<List<VideoSpecialBean>>>() {
            @Override
            public void onError(ErrorResponse error) {
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<List<VideoSpecialBean>> listBaseApiResultData) {
                mView.getVideoSpecialByTabId(listBaseApiResultData.getData());
            }

            @Override
            public void onCompleted() {

            }

        });
    }
}
