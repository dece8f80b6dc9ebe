/*
 * Sends search requests for the search screen through ApiImp.searchVideoList and hotSearch,
 * passing each result to the matching SearchContract.View callback. The constructor registers
 * itself with the view, and start() triggers the view's initView. Full searches read and advance
 * the shared seachPage counter and show a loading dialog. Quick searches always ask for page 1
 * with five items. The *Fragment variants bind requests to the fragment's stop event, and the
 * others bind to the activity's.
 */
package com.dradenix.media.ui.search;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.GetVideosRequest;
import com.dradenix.media.net.bean.SearchVideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends BasePresenterParent implements SearchContract.Presenter {
    private SearchContract.View mView;

    public SearchPresenter(BaseView baseView, LifecycleProvider lifecycleProvider) {
        super(baseView, lifecycleProvider);
        // baseView must also implement SearchContract.View, or this cast throws.
        this.mView = (SearchContract.View) baseView;
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
        this.mView.initView();
    }

    /**
     * Page number for the next full search. Each search or searchFragment call sends the current
     * value and then advances it, so 1 is sent and 2 is stored. The view resets it to 1 when the
     * word changes.
     */
    public int seachPage = 1;

    @Override
    public void search(String searchWord) {
        GetVideosRequest requests = new GetVideosRequest();
        // The post-increment means a scroll-triggered repeat of the same word asks for the
        // following page without the view touching this counter.
        requests.setPage(seachPage++);
        requests.setLimit(24);
        requests.setSearchWord(searchWord);
        mView.showLoadingDialog(true);
        ApiImp.getInstance().searchVideoList(requests, getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<List<SearchVideoInfoBean>>>() {
            @Override
            public void onCompleted() {
                mView.showLoadingDialog(false);
            }

            @Override
            public void onError(ErrorResponse obj) {
                // An error is delivered as an empty list, so the view still gets a result callback
                // rather than no response.
                mView.search(new ArrayList<>());
            }

            @Override
            public void onNext(BaseApiResultData<List<SearchVideoInfoBean>> bean) {
                mView.search(bean.getData());
            }
        });
    }

    @Override
    public void quicklysearch(String searchWord) {
        GetVideosRequest requests = new GetVideosRequest();
        requests.setPage(1);
        // Suggestions use a fixed first page of five, do not touch seachPage, and show no loading
        // dialog; errors are ignored, so the previous suggestions stay.
        requests.setLimit(5);
        requests.setSearchWord(searchWord);
        ApiImp.getInstance().searchVideoList(requests, getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<List<SearchVideoInfoBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse obj) {

            }

            @Override
            public void onNext(BaseApiResultData<List<SearchVideoInfoBean>> bean) {
                mView.quicklysearch(bean.getData());
            }
        });
    }


    @Override
    public void quicklysearchFragment(String searchWord) {
        GetVideosRequest requests = new GetVideosRequest();
        requests.setPage(1);
        requests.setLimit(5);
        requests.setSearchWord(searchWord);
        ApiImp.getInstance().searchVideoList(requests, getLifecycleTransformerByStopToFragment(), mView, new IApiSubscriberCallBack<BaseApiResultData<List<SearchVideoInfoBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse obj) {

            }

            @Override
            public void onNext(BaseApiResultData<List<SearchVideoInfoBean>> bean) {
                mView.quicklysearchFragment(bean.getData());
            }
        });
    }


    @Override
    public void searchFragment(String searchWord) {
        GetVideosRequest requests = new GetVideosRequest();
        requests.setPage(seachPage++);
        requests.setLimit(24);
        requests.setSearchWord(searchWord);
        mView.showLoadingDialog(true);
        ApiImp.getInstance().searchVideoList(requests, getLifecycleTransformerByStopToFragment(), mView, new IApiSubscriberCallBack<BaseApiResultData<List<SearchVideoInfoBean>>>() {
            @Override
            public void onCompleted() {
                mView.showLoadingDialog(false);
            }

            @Override
            public void onError(ErrorResponse obj) {
                // The empty list on error still reaches the fragment's searchFragment, which
                // clears its isRefreshing flag so paging can run again.
                mView.searchFragment(new ArrayList<>());
            }

            @Override
            public void onNext(BaseApiResultData<List<SearchVideoInfoBean>> bean) {
                mView.searchFragment(bean.getData());
            }
        });
    }

    @Override
    public void getHotWords() {
        // Tied to the activity's destroy event rather than a stop event, unlike the search
        // requests.
        ApiImp.getInstance().hotSearch(getLifecycleTransformerByDestroyToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<List<String>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse obj) {

            }

            @Override
            public void onNext(BaseApiResultData<List<String>> bean) {
                mView.getHotWords(bean.getData());
            }
        });

    }
}
