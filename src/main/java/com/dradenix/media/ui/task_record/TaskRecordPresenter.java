/*
 * Presenter for the task record screen, sending requests through ApiImp tied to the activity
 * lifecycle. updateUserInfo stores the fetched user in SharedPreferencesUtil and calls the view's
 * initView in onCompleted. initView reads that cached user and calls back into getPointList.
 * getPointList passes each PointDetail of the response to the view one row at a time. start does
 * nothing, so loading begins from the activity's onResume.
 */
package com.dradenix.media.ui.task_record;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.net.bean.point.PointDetail;
import com.dradenix.media.net.bean.point.PointInfo;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.manager.LoginInfoManager;

public class TaskRecordPresenter extends BasePresenterParent implements TaskRecordContract.Presenter {
    private final TaskRecordContract.View mView;

    public TaskRecordPresenter(BaseView baseView, LifecycleProvider lifecycle) {
        super(baseView, lifecycle);
        mView = (TaskRecordContract.View) baseView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getPointList() {
        LogUtil.e("登陆--4--01", "getPointList");
        ApiImp.getInstance().getPointListV2(getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<PointInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse re) {

            }

            @Override
            public void onNext(BaseApiResultData<PointInfo> pointInfoResultData) {
                PointInfo pointInfos = pointInfoResultData.getData();
                // The response code is not checked here; rows are appended in the order the server
                // returns them.
                for (PointDetail pointDetail : pointInfos.getDetail()) {
                    mView.setupPointList(pointDetail);
                }
            }
        });
    }

    @Override
    public void updateUserInfo() {
        LogUtil.e("登陆--08", "接口：getUserInfo");
        ApiImp.getInstance().getUserInfoV2(getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            @Override
            public void onCompleted() {
                // This is what starts a redraw and, through initView, a fresh getPointList
                // request.
                mView.initView();
            }

            @Override
            public void onError(ErrorResponse re) {
            }

            @Override
            public void onNext(BaseApiResultData<UserInfo> userInfoBaseApiResultData) {
                UserInfo userInfo = userInfoBaseApiResultData.getUser();

                // With 10 or more points the user is cached only if checkVip on vip_end returns
                // true. For example, jp_point 12 with checkVip false returns early, so the cache
                // keeps the earlier user that initView then reads. With fewer than 10 points the
                // user is always stored.
                if (userInfo.getJp_point() >= 10) {
                    if (!LoginInfoManager.getInstance().checkVip(userInfo.getVip_end())) {//用户到底有没有vip的依据
                        return;
                    }
                }
                SharedPreferencesUtil.getInstance().setUserInfo(userInfoBaseApiResultData.getUser());
            }
        });
    }

    /**
     * Sends the adjust mode and month with an empty string argument, caches the returned user, and
     * redraws through initView on completion.
     */
    private void UpdateVIP(int adjust_mode, final int month) {
        ApiImp.getInstance().updateVipV2(adjust_mode, month, "", getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {

            @Override
            public void onCompleted() {
                mView.initView();
            }

            @Override
            public void onError(ErrorResponse re) {

            }

            @Override
            public void onNext(BaseApiResultData<UserInfo> userInfoBaseApiResultData) {
                SharedPreferencesUtil.getInstance().setUserInfo(userInfoBaseApiResultData.getUser());
            }
        });
    }

    /**
     * Feeds fixed sample rows straight to the given view, which shadows the field, without any
     * request.
     */
    public void showTestPointData(TaskRecordContract.View mView) {
        mView.setupPointList(new PointDetail("自动续用VIP", "2020/02/03 11:30:02", "-10"));
        mView.setupPointList(new PointDetail("邀请好友成功", "2020/02/03 11:30:02", "+30"));
        mView.setupPointList(new PointDetail("每日分享影片", "2020/02/03 11:30:02", "+1"));
        mView.setupPointList(new PointDetail("每日分享影片", "2020/02/03 11:30:02", "+1"));
        mView.setupPointList(new PointDetail("每日分享影片", "2020/02/03 11:30:02", "+1"));
    }
}
