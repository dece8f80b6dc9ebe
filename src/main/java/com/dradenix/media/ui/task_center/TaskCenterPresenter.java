/*
 * Presenter for the task center screen: each public method sends one request through the ApiImp
 * singleton, tied to the activity lifecycle by getLifecycleTransformerByStopToActivity, and
 * answers through one matching result callback on the view. The constructor casts the given
 * BaseView to TaskCenterContract.View and registers itself with setPresenter, so the view and
 * presenter hold each other. A response counts as success only when its code is 1. Most failure
 * paths, and all onError handlers, hand the view a newly created empty bean with the error flag
 * set rather than the server data. Only getTaskCenterData shows a loading dialog.
 */
package com.dradenix.media.ui.task_center;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.ZfbMoneyBean;
import com.dradenix.media.net.bean.point.PointInfo;

public class TaskCenterPresenter extends BasePresenterParent  implements TaskCenterContract.Presenter {
    private TaskCenterContract.View mView;

    public TaskCenterPresenter(BaseView baseView, LifecycleProvider lifecycle) {
        super(baseView, lifecycle);
        // Throws ClassCastException if the passed view does not implement TaskCenterContract.View.
        mView = (TaskCenterContract.View) baseView;
        mView.setPresenter(this);
    }

    @Override
    public void getTaskCenterData() {
        // Hidden only in onCompleted below; onError sends an error result but does not hide it
        // itself.
        mView.showLoadingDialog(true);
        ApiImp.getInstance().taskCenter(getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<TaskCenterBean>() {
            @Override
            public void onCompleted() {
                mView.showLoadingDialog(false);
            }

            @Override
            public void onError(ErrorResponse re) {
                // The second argument is the error flag; the third is false in every call in this
                // presenter.
                mView.resultTaskCenterData(new TaskCenterBean(), true, false);
            }

            @Override
            public void onNext(TaskCenterBean dataResponse) {
                // A code of 1 is the only success value; any other code is treated like an error
                // with an empty bean.
                if (dataResponse.getCode() == 1) {
                    mView.resultTaskCenterData(dataResponse, false, false);
                } else {
                    mView.resultTaskCenterData(new TaskCenterBean(), true, false);
                }

            }
        });
    }

    @Override
    public void getPointCore() {
        ApiImp.getInstance().getPointListV2(getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<PointInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse re) {
                mView.resultPointCore(new PointInfo(), true);
            }

            @Override
            public void onNext(BaseApiResultData<PointInfo> pointInfoResultData) {
                if (pointInfoResultData.getCode() == 1) {
                    PointInfo pointInfo = pointInfoResultData.getData();
                    mView.resultPointCore(pointInfo, false);
                } else {
                    mView.resultPointCore(new PointInfo(), true);
                }
            }
        });
    }

    @Override
    public void getMoney() {
        ApiImp.getInstance().zfbMoney(getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<ZfbMoneyBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse re) {
                // On failure the amount argument is 0; on success it comes from the response
                // wrapper's getMoney, not from the bean.
                mView.resultgetMoney(new ZfbMoneyBean(), true, false, 0);
            }

            @Override
            public void onNext(BaseApiResultData<ZfbMoneyBean> zfbMoneyBeanBaseApiResultData) {
                if (zfbMoneyBeanBaseApiResultData.getCode() == 1) {
                    ZfbMoneyBean zfbMoneyBean = zfbMoneyBeanBaseApiResultData.getData();
                    mView.resultgetMoney(zfbMoneyBean, false, false, zfbMoneyBeanBaseApiResultData.getMoney());
                } else {
                    mView.resultgetMoney(new ZfbMoneyBean(), true, false, 0);
                }
            }
        });
    }

    @Override
    public void getExchange(int point) {
        // The point count is forwarded unchanged to coreToMoney as the amount to exchange.
        ApiImp.getInstance().coreToMoney(point, getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<TaskCenterBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse re) {
                // Network errors report code 0 and an empty message with the flag true, while
                // onNext always reports the server's own code and message with the flag false.
                mView.resultExchange(0,"", true);
            }

            @Override
            public void onNext(TaskCenterBean pointInfoResultData) {
                if (pointInfoResultData.getCode() == 1) {
                    mView.resultExchange(pointInfoResultData.getCode(), pointInfoResultData.getMsg(), false);
                } else {
                    mView.resultExchange(pointInfoResultData.getCode(), pointInfoResultData.getMsg(), false);
                }
            }
        });
    }

    @Override
    public void getSign() {
        ApiImp.getInstance().taskSign(getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<TaskCenterBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse re) {
                mView.resultSign(0, "", true);
            }

            @Override
            public void onNext(TaskCenterBean dataResponse) {
                if (dataResponse.getCode() == 1) {
                    mView.resultSign(dataResponse.getCode(), dataResponse.getMsg(), false);
                } else {
                    // A failed sign-in reports code 0 but keeps the server message, so the view
                    // can still show the reason.
                    mView.resultSign(0,dataResponse.getMsg(), false);
                }

            }
        });
    }

    @Override
    public void start() {
        // Only asks the view to set itself up; no request is sent here.
        mView.initView();
    }
}
