/*
 * Contract pairing the task record view, which receives point rows one at a time, with a presenter
 * that loads user info and the point list.
 */
package com.dradenix.media.ui.task_record;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.net.bean.point.PointDetail;

public interface TaskRecordContract {
    interface View extends BaseView<TaskRecordContract.Presenter> {
        void setupPointList(PointDetail pointDetail);
    }

    interface Presenter extends BasePresenter {
        void updateUserInfo();
        void getPointList();
    }
}
