/*
 * Loads the data behind the VIP task screen and pushes it to the view. updateUserInfo caches the
 * fetched user, and once that request completes it calls getTodayData. The completion of
 * getTodayData calls initView, which reads that cache, and then builds four task rows from today's
 * counts. UpdateVIP exchanges points for VIP months and reruns that chain on success; on failure
 * it shows the check dialog. getPointList and requestShareOkToServer each send a separate request.
 */
package com.dradenix.media.ui.vip_task;

import android.util.Log;
import android.view.Gravity;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.net.bean.VipTaskResult;
import com.dradenix.media.net.bean.point.PointDetail;
import com.dradenix.media.net.bean.point.PointInfo;
import com.dradenix.media.utils.tools.GsonUtil;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.manager.LoginInfoManager;

import java.util.ArrayList;
import java.util.List;

public class VipTaskPresenter extends BasePresenterParent implements VipTaskContract.Presenter {

    private final VipTaskContract.View mView;

    /**
     * Calls setPresenter on the view right away, so the view holds this instance before the
     * constructor returns; the cast requires the base view to implement VipTaskContract.View.
     */
    public VipTaskPresenter(BaseView mBaseView, LifecycleProvider lifecycleProvider) {
        super(mBaseView, lifecycleProvider);
        mView = (VipTaskContract.View) mBaseView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }


    /**
     * Passes each record to setupPointList in the order the server returns them. The rows are
     * appended to whatever the container already holds, and errors are ignored.
     */
    public void getPointList() {
        ApiImp.getInstance().getPointListV2(getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<PointInfo>>() {
            @Override
            public void onNext(BaseApiResultData<PointInfo> pointInfoBaseApiResultData) {
                List<PointDetail> detail = pointInfoBaseApiResultData.getData().getDetail();
                for (PointDetail item : detail) {
                    mView.setupPointList(item);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse error) {

            }
        });
    }

    @Override
    public void updateUserInfo() {
        ApiImp.getInstance().getUserInfoV2(getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            @Override
            public void onCompleted() {
                // Today's data is requested only after the user request completes, so initView
                // later reads the user that onNext just saved.
                getTodayData();
            }

            @Override
            public void onNext(BaseApiResultData<UserInfo> signInBeanBaseApiResultData) {
                UserInfo userInfo = signInBeanBaseApiResultData.getUser();
                SharedPreferencesUtil.getInstance().setUserInfo(userInfo);
            }

            @Override
            public void onError(ErrorResponse error) {
            }
        });
    }


    /**
     * Returns early for logged-out users; this is reached from the activity's share-success RxBus
     * handler. The response is not read, so the counts on screen refresh only on a later
     * updateUserInfo.
     */
    @Override
    public void requestShareOkToServer() {
        if (!LoginInfoManager.getInstance().isLogin()) {
            return;
        }

        ApiImp.getInstance().recordShareV2(getLifecycleTransformerByStopToActivity(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<String>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                    }

                    @Override
                    public void onNext(BaseApiResultData<String> stringBaseApiResultData) {
                    }
                });
    }

    /**
     * The task from onNext is kept in a field of the callback and used in onCompleted, so initView
     * runs even when no task arrived, while task rows are built only for a non-null task. This
     * request uses getLifecycleTransformerByDestroyToActivity, unlike the other requests.
     */
    private void getTodayData() {
        ApiImp.getInstance().todayDataV2(getLifecycleTransformerByDestroyToActivity(), mView, new IApiSubscriberCallBack<VipTaskResult>() {
            VipTaskResult.TaskBean task = null;

            @Override
            public void onCompleted() {
                mView.initView();
                if (task != null) {
                    /* 获取任務列表 */
                    getTaskList(task);
                }
                Log.i("RayTest", "getTaskList onCompleted:");
            }

            @Override
            public void onError(ErrorResponse error) {
                Log.i("RayTest", "getTaskList onError:");
            }

            @Override
            public void onNext(VipTaskResult vipTaskResult) {
                Log.i("RayTest", "getTaskList onNext:");
                task = vipTaskResult.getTask();
            }
        });
    }

    /* 根据今日数据生成任务列表 */
    public void getTaskList(VipTaskResult.TaskBean task) {
        Log.i("RayTest", "getTaskList:" + GsonUtil.toJson(task));
        List<VipTaskBean> task_list = new ArrayList<>();

        final int invite_num = task.getInvite_num();
        VipTaskResult.TaskBean.ShareMovBean share_mov = task.getShare_mov();
        VipTaskResult.TaskBean.WatchMovBean watch_mov = task.getWatch_mov();
        VipTaskResult.TaskBean.FavorMovBean favor_mov = task.getFavor_mov();

        task_list.add(new VipTaskBean("邀请1用户=10积分", "已邀请" + invite_num + "位好友成功", TaskType.INVITE, false));
        task_list.add(new VipTaskBean("分享1影片=1积分", "已分享(" + share_mov.getCount() + "/" + share_mov.getTotalX() + ")," + "每天上限10分", TaskType.NORMAL, share_mov.getCount() >= share_mov.getTotalX()));
        task_list.add(new VipTaskBean("看5个影片=1积分", "已观看(" + watch_mov.getCount() + "/" + watch_mov.getTotalX() + ")," + "每天上限1分", TaskType.NORMAL, watch_mov.getCount() >= watch_mov.getTotalX()));
        task_list.add(new VipTaskBean("点\"我喜欢\"=1积分", "每天上限1分", TaskType.NORMAL, favor_mov.getCount() >= favor_mov.getTotalX()));
        mView.initTaskItem(task_list);
    }


    /**
     * Sends the pay type and month count with an empty third argument. On success it caches the
     * returned user, refetches user info, which rebuilds the screen through getTodayData, and
     * shows the server message as a bottom toast. Any error shows the exchange check dialog.
     */
    public void UpdateVIP(int payType, final int month) {
        ApiImp.getInstance().updateVipV2(payType, month, "", getLifecycleTransformerByStopToActivity(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        mView.showCheckExchangeDialog();
                    }

                    @Override
                    public void onNext(BaseApiResultData<UserInfo> userInfoBaseApiResultData) {
                        SharedPreferencesUtil.getInstance().setUserInfo(userInfoBaseApiResultData.getUser());
                        updateUserInfo();
                        ToastUtil.showToastShort(userInfoBaseApiResultData.getMessage(), Gravity.BOTTOM);
                    }
                });
    }
}
