/*
 * Pairs a presenter with five requests and a view with five result callbacks for the task center:
 * tasks, points, money, sign-in and exchange. Every callback carries a service-error flag, so a
 * view can tell a failed call from a reply that has no data.
 */
package com.dradenix.media.ui.task_center;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.net.bean.ZfbMoneyBean;
import com.dradenix.media.net.bean.point.PointInfo;

public interface TaskCenterContract {

    interface Presenter extends BasePresenter {
        void getTaskCenterData();

        void getPointCore();

        void getMoney();

        void getSign();

        void getExchange(int exchange);

    }

    interface View extends BaseView<Presenter> {

        void resultTaskCenterData(TaskCenterBean datas,boolean serviceError,boolean newData);
        void resultPointCore(PointInfo detail, boolean serverErro);
        void resultgetMoney(ZfbMoneyBean zfbdatas, boolean serviceError,boolean newData,int newMoney);
        void resultSign(int code,String msg, boolean serviceError);
        void resultExchange(int code,String msg, boolean serviceError);


    }

}
