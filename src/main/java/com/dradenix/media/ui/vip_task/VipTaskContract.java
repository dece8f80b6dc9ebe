/*
 * Pairs the VIP task screen with its presenter: the view shows dialogs, point records and task
 * rows, while the presenter refreshes user info and reports finished shares.
 */
package com.dradenix.media.ui.vip_task;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.net.bean.point.PointDetail;

import java.util.List;

public interface VipTaskContract {
    interface View extends BaseView<Presenter> {

        void showCheckExchangeDialog();

        void setupPointList(PointDetail item);

        void initTaskItem(List<VipTaskBean> task_list);
    }


    interface Presenter extends BasePresenter {

        void updateUserInfo();

        void requestShareOkToServer();

    }
}
