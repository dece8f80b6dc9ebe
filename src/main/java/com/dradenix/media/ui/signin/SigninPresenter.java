/*
 * Presenter for a sign-in calendar screen. It registers itself with its view on construction,
 * fetches the sign-in record for a type, builds a month grid locally, and posts a sign-in request.
 * Each result goes back to the view through a matching callback, and a loading dialog is shown
 * while each call runs.
 */
package com.dradenix.media.ui.signin;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.SigninResponse;
import com.dradenix.media.ui.task_center.TaskCenterBean;
import com.dradenix.media.utils.tools.DateUtils;
import com.dradenix.media.utils.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 签到
 */

public class SigninPresenter extends BasePresenterParent
        implements SigninConstranct.Presenter {

    private SigninConstranct.View mView;
    /**
     * Zero-based grid position of the cell whose date equals todayDate, set by getCurrentDate; it
     * keeps its old value if no cell matches.
     */
    public int todayDateIndex = 0; //日历总显示 初始值

    public SigninPresenter(BaseView baseView, LifecycleProvider lifecycleProvider) {
        super(baseView, lifecycleProvider);
        this.mView = (SigninConstranct.View) baseView;
        mView.setPresenter(this);
    }

    @Override
    public void getCurrentDateSign(String type) {
        mView.showLoadingDialog(true);
        ApiImp.getInstance().getSigninDate(type, getLifecycleTransformerByDestroyToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<SigninResponse>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse error) {
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<SigninResponse> response) {
                mView.getCurrentDateSign(response.getData());
            }
        });
    }

    @Override
    public void getCurrentDate(int year, int month, String todayDate) {

        int totalDays = DateUtils.getMonthLastDay(year, month);  //全日期天数
        // The returned value is used as the 1-based grid cell where day 1 is placed.
        int firstDay = DateUtils.getDayOfWeek(year+"-"+month+"-01"); //开始位置
        List<SigninResponse.Item> list = new ArrayList<>(42);
        // The grid always has 42 cells (six rows of seven); cells before firstDay or after the
        // last day stay as empty items. With firstDay 3 and 30 days, cells 3 to 32 get days 1 to
        // 30.
        for (int i = 1, day = 1; i <= 42; i++) {
            SigninResponse.Item item = new SigninResponse.Item();
            if (i>=firstDay && day<=totalDays) {
                item.setDayNum(String.valueOf(day));
                // Month and day are not zero-padded here, so todayDate must use the same form for
                // the equals check to match.
                item.setDate(year+"-"+month+"-"+String.valueOf(day++));
                item.setCurrentDay(item.getDate().equals(todayDate));
                if(item.isCurrentDay()){
                    todayDateIndex = i - 1;
                }
            }
            list.add(item);
        }
        mView.getCurrentDate(list,true);
        // The grid is built synchronously, so the dialog is hidden right after the view gets it.
        mView.showLoadingDialog(false);
    }

    @Override
    public void start() {
        mView.initView();
    }

    @Override
    public void signin() {
        mView.showLoadingDialog(true);
        // The dialog is hidden in onCompleted, and onError reports failure to the view with false.
        ApiImp.getInstance().taskSign(getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<TaskCenterBean>() {
            @Override
            public void onCompleted() {
                mView.showLoadingDialog(false);
            }

            @Override
            public void onError(ErrorResponse error) {
                ToastUtil.showToastShort(error.getMessage());
                mView.signin(false);
            }

            @Override
            public void onNext(TaskCenterBean taskCenterBean) {
                mView.signin(true);
            }
        });
    }

}
