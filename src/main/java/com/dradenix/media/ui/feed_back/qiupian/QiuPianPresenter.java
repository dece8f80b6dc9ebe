/*
 * Loads a paged list of NetResoutVideoInfo items through ApiImp.getQiuPianList and passes each
 * result to the view. There is one path for an activity and a parallel one for a fragment. Each
 * path keeps its own page counter (page or pagefrag), and both send limit 40. When the presenter
 * is built with isFirstData set, each call first shows a JSON list cached in SharedPreferences
 * under a key for that path, then requests the network page. The view gets the list plus two
 * flags, and the first flag is true only for the empty list sent from onError.
 */
package com.dradenix.media.ui.feed_back.qiupian;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.GetVideosRequest;
import com.dradenix.media.net.bean.NetResoutVideoInfo;
import com.dradenix.media.utils.tools.GsonUtil;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class QiuPianPresenter extends BasePresenterParent implements QiuPianContract.Presenter {

    private QiuPianContract.View mView;
    /**
     * Next page to request on the activity path; it starts at 1 and is incremented at the end of
     * each onNext.
     */
    public int page = 1;
    public int limit = 40;
    /**
     * Page counter for the fragment path, kept apart from page so the two lists advance on their
     * own.
     */
    public int pagefrag=1;

    /**
     * Set only in the constructor; when true, both load methods show the cached list before the
     * request and can pass true as the third view flag.
     */
    private boolean isFirstData = false;

    public QiuPianPresenter(BaseView mBaseView, LifecycleProvider lifecycleProvider, boolean isFirstData) {
        super(mBaseView, lifecycleProvider);
        this.mView = (QiuPianContract.View) mBaseView;
        this.isFirstData = isFirstData;
        // Registers with the view inside the constructor, so the view holds this presenter as soon
        // as construction returns.
        mView.setPresenter(this);
    }

    @Override
    public void getListData(String iSelected) {
        GetVideosRequest request = new GetVideosRequest();
        if (isFirstData) {
            String value = SharedPreferencesUtil.getInstance().getString("KEY_QiuPiqn_List", "");
            // The cache is parsed only when the stored string is non-empty, so the empty default
            // skips the Gson step.
            if (!TextUtils.isEmpty(value)) {
                // The anonymous TypeToken subclass captures the generic List<NetResoutVideoInfo>
                // type that GsonUtil.toClass needs to build typed elements.
                List<NetResoutVideoInfo> netBmInfoList = (List<NetResoutVideoInfo>) GsonUtil.toClass(value, new TypeToken<List<NetResoutVideoInfo>>() {
                }.getType());
                mView.getListData(netBmInfoList, false, false);
            }
        }
        request.setPage(page);
        request.setLimit(limit);
        // The request is tied to the activity lifecycle through
        // getLifecycleTransformerByStopToActivity, while the fragment path uses the fragment
        // variant.
        ApiImp.getInstance().getQiuPianList(request, getLifecycleTransformerByStopToActivity(), this.mView, new IApiSubscriberCallBack<BaseApiResultData<List<NetResoutVideoInfo>>>() {

            @Override
            public void onCompleted() {
                mView.showLoadingDialog(false);
            }

            @Override
            public void onError(ErrorResponse error) {
                // On a failure the view gets an empty list with the error flag set, not the cached
                // or partial data.
                mView.getListData(new ArrayList<>(), true, false);
            }

            @Override
            public void onNext(BaseApiResultData<List<NetResoutVideoInfo>> stringBaseApiResultData) {
                if (page > 1) {
                    onError(new ErrorResponse());
                }
                // The third flag is true only when isFirstData holds, the server returned at least
                // one item and a cached list exists; a first run with no cache gets false.
                if (isFirstData && (stringBaseApiResultData.getData() != null && stringBaseApiResultData.getData().size() > 0)) {
                    isFirstData = true;
                    if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getString("KEY_QiuPiqn_List", ""))) {
                        mView.getListData(stringBaseApiResultData.getData(), false, false);
                    } else {
                        mView.getListData(stringBaseApiResultData.getData(), false, true);
                    }
                } else {
                    mView.getListData(stringBaseApiResultData.getData(), false, false);
                    LogUtil.e("ssss", "setVlue====");
                }
                page++;
            }
        });
    }

    @Override
    public void getListDataFragmet(String iSelected) {
        GetVideosRequest request = new GetVideosRequest();
        if (isFirstData) {
            // The fragment path reads a separate cache key, so its cached list is independent of
            // the activity list.
            String value = SharedPreferencesUtil.getInstance().getString("KEY_QiuPiqn_ListFrag", "");
            if (!TextUtils.isEmpty(value)) {
                List<NetResoutVideoInfo> netBmInfoList = (List<NetResoutVideoInfo>) GsonUtil.toClass(value, new TypeToken<List<NetResoutVideoInfo>>() {
                }.getType());
                mView.getListDataFragmet(netBmInfoList, false, false);
            }
        }
        request.setPage(pagefrag);
        request.setLimit(limit);
        ApiImp.getInstance().getQiuPianList(request,
                getLifecycleTransformerByStopToFragment(), this.mView, new IApiSubscriberCallBack<BaseApiResultData<List<NetResoutVideoInfo>>>() {

                    @Override
                    public void onCompleted() {
                        mView.showLoadingDialog(false);
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        // The toast is skipped when pagefrag is 2, the page that onNext routes
                        // here itself.
                        if (pagefrag!=2){
                            ToastUtil.showToastLong(error.getMessage());
                        }
                        mView.getListDataFragmet(new ArrayList<>(), true, false);
                    }

                    @Override
                    public void onNext(BaseApiResultData<List<NetResoutVideoInfo>> stringBaseApiResultData) {
                        // Once pagefrag has reached 2, the response goes to onError, which sends
                        // an empty error-flagged list and does not advance the counter.
                        if (pagefrag == 2) {
                            onError(new ErrorResponse());
                        }else{
                            if (isFirstData && (stringBaseApiResultData.getData() != null && stringBaseApiResultData.getData().size() > 0)) {
                                isFirstData = true;
                                if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getString("KEY_QiuPiqn_ListFrag", ""))) {
                                    mView.getListDataFragmet(stringBaseApiResultData.getData(), false, false);
                                } else {
                                    mView.getListDataFragmet(stringBaseApiResultData.getData(), false, true);
                                }
                            } else {
                                mView.getListDataFragmet(stringBaseApiResultData.getData(), false, false);
                            }
                            // Incremented only on the non-error branch, so pagefrag moves from 1
                            // to 2 after the first successful response.
                            pagefrag++;
                        }
                    }
                });
    }


    @Override
    public void start() {
        // start only asks the view to build its UI; no data is requested until a load method is
        // called.
        mView.initView();
    }


}
