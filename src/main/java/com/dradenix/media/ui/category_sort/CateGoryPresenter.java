/*
 * Presenter for the category list. getListData builds a paged GetVideosRequest from the filter
 * arguments and the page and limit fields, and sends it through ApiImp with a transformer tied to
 * the fragment lifecycle. It delivers the result list or, on error, an empty list back to the
 * view. page advances after each successful response, so repeated calls walk forward through the
 * pages; nothing in this class resets page. adClickToSercice sends two separate ad click reports
 * whose responses are ignored.
 */
package com.dradenix.media.ui.category_sort;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.CateGoryItemBean;
import com.dradenix.media.net.bean.GetVideosRequest;
import com.dradenix.media.net.bean.UpAdClickRequest;
import com.dradenix.media.net.bean.UpDataAdClickRequest;
import com.dradenix.media.utils.tools.DeviceUtils;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.PackageUtils;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.manager.LoginInfoManager;

import java.util.ArrayList;
import java.util.List;

public class CateGoryPresenter extends BasePresenterParent implements CateGoryContract.Presenter {
    private CateGoryContract.View mView;
    /**
     * Cleared by the first response carrying a non-empty list; both branches of onNext call the
     * view the same way, so the flag changes nothing else.
     */
    private boolean isFirstData;
    //页码
    public int page = 1;
    /**
     * Page size sent with every list request.
     */
    public int limit=24;
    public CateGoryPresenter(BaseView mBaseView, LifecycleProvider lifecycleProvider, boolean _isFirstData) {
        super(mBaseView, lifecycleProvider);
        this.mView = (CateGoryContract.View) mBaseView;
        this.isFirstData = _isFirstData;
        // The presenter registers itself with its view during construction.
        mView.setPresenter(this);
    }

    @Override
    public void getListData(int category_id,int area,int type , int year,String cate_sort) {
        GetVideosRequest videosBean = new GetVideosRequest();
        videosBean.setPage(page);
        videosBean.setLimit(limit);//每页多少条
        videosBean.setCategory_id(category_id);//分类
        videosBean.setArea(area);//地区
        videosBean.setType(type);//类型搜索

        videosBean.setYear(year);//年份
        videosBean.setCate_sort(cate_sort);
        LogUtil.e("ssss00getCateGoryList02","page="+videosBean.getPage()+"\n==sort"+videosBean.getCate_sort()+"\nyear===="+videosBean.getYear()+"\ntype:"+videosBean.getType()+"\narea:"+videosBean.getArea()+"\ncategory_id"+videosBean.getCategory_id());
        // Results come back asynchronously through the callback below; the lifecycle transformer
        // ends the call when the fragment stops.
        ApiImp.getInstance().getCateGoryList(videosBean, getLifecycleTransformerByStopToFragment(), mView
                , new IApiSubscriberCallBack<BaseApiResultData<List<CateGoryItemBean>>>() {
                    @Override
                    public void onCompleted() {
                        // The loading dialog is hidden only when the request completes.
                        mView.showLoadingDialog(false);
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        // On error the view gets an empty list with the second flag set to true,
                        // and page is not advanced, so the next call requests the same page again.
                        mView.getListData(new ArrayList<>(), true, false);
                    }

                    @Override
                    public void onNext(BaseApiResultData<List<CateGoryItemBean>> netModelListBaseResultData) {
                        // getData may be null here; that null goes through the else branch to the
                        // view unchanged.
                        if (isFirstData && netModelListBaseResultData.getData() != null && netModelListBaseResultData.getData().size() > 0) {
                            isFirstData = false;
                            mView.getListData(netModelListBaseResultData.getData(), false, false);
                        }else {
                            mView.getListData(netModelListBaseResultData.getData(), false, false);
                            LogUtil.e("ssss","setVlue====");
                        }
                        // The page advances after every response, even an empty one: a request for
                        // page 3 that returns nothing still moves the next call to page 4.
                        page+=1;
                    }
                });
    }
    @Override
    public void start() {
        // start only asks the view to build its UI; no data is loaded here.
        mView.initView();
    }

    @Override
    public void adClickToSercice(int midId, String itemName) {
        // The first report carries the ad id and name, channel, device id, brand and model, and
        // app version.
        UpDataAdClickRequest upDataAdClickRequest = new UpDataAdClickRequest();
        upDataAdClickRequest.setAd_id(midId);//广告id
        upDataAdClickRequest.setAd_name(itemName);//广告名称

        // The placement type is always sent as 4 from this screen.
        upDataAdClickRequest.setAd_type(4);//广告位置
        upDataAdClickRequest.setChannel(XGApplication.ChannelName);//渠道
        upDataAdClickRequest.setDevice_id(SharedPreferencesUtil.getInstance().getIdentifierCode());//设备唯一标识
        upDataAdClickRequest.setDevice_name(DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getSystemModel());//设备型号
        upDataAdClickRequest.setVersion(PackageUtils.getVersionName());//版本号
        ApiImp.getInstance().upDataAdClick(upDataAdClickRequest, getLifecycleTransformerByStopToFragment(), mView, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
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

        // The second report sends only the ad id and a token, which is the stored user token when
        // logged in and an empty string otherwise.
        UpAdClickRequest upAdClickRequest = new UpAdClickRequest();
        upAdClickRequest.setAd_id(midId);
        if (LoginInfoManager.getInstance().isLogin()) {
            upAdClickRequest.setToken(SharedPreferencesUtil.getInstance().getUserInfo().getToken());//token
        } else {
            upAdClickRequest.setToken("");//token
        }
        // All three callbacks are empty, so the report's success or failure has no effect on the
        // screen.
        ApiImp.getInstance().upAdClick(upAdClickRequest, getLifecycleTransformerByStopToFragment(), mView, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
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
}
