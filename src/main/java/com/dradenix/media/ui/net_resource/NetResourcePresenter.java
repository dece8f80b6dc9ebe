/*
 * Presenter for the home tab view. The constructor casts the base view to the contract's View and
 * registers itself through setPresenter. Each request method calls ApiImp with a transformer tied
 * to the fragment lifecycle and forwards the returned data to the view. getSmallTab makes no
 * request and passes the given list straight to the view.
 */
package com.dradenix.media.ui.net_resource;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.TabBean;
import com.dradenix.media.utils.upapp.CheckAppVersionUtil;

import java.util.List;

/**
 * Presenter of the home tab: loads the big tabs with their sub tabs and the hot words.
 */
public class NetResourcePresenter extends BasePresenterParent implements NetResourceContract.Presenter {

    private NetResourceContract.View mView;

    public NetResourcePresenter(BaseView mBaseView, LifecycleProvider lifecycleProvider) {
        super(mBaseView, lifecycleProvider);
        // The cast throws ClassCastException if mBaseView does not implement
        // NetResourceContract.View.
        mView = (NetResourceContract.View) mBaseView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.initView();
    }

    @Override
    public void getSmallTab(List<TabBean.Sub> tabBeans) {
        mView.getSmallTab(tabBeans);
    }

    @Override
    public void getHotSearch() {
        ApiImp.getInstance().hotSearch(getLifecycleTransformerByDestroyToFragment(), mView, new IApiSubscriberCallBack<BaseApiResultData<List<String>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse error) {
            }

            @Override
            public void onNext(BaseApiResultData<List<String>> data) {
                mView.getHotSearch(data.getData());
            }
        });
    }

    @Override
    public void getBigTab() {
        ApiImp.getInstance().getNetResourceBigTab(getLifecycleTransformerByDestroyToFragment(), mView, new IApiSubscriberCallBack<BaseApiResultData<List<TabBean>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse error) {
                // Failure reaches the view as a null list, so the view's getBigTab must handle
                // null as well as loaded tabs.
                mView.getBigTab(null);
            }

            @Override
            public void onNext(BaseApiResultData<List<TabBean>> data) {
                mView.getBigTab(data.getData());
            }
        });
    }

    @Override
    public void checkAppVersion() {
        CheckAppVersionUtil.checkApp(false);
    }
}
