/*
 * Pairs the points-record view and presenter; neither adds methods to its base interface.
 */
package com.dradenix.media.ui.points_record;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;

public interface PointsRecordContract {

    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {

    }
}
