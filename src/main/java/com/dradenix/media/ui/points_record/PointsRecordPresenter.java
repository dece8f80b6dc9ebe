/*
 * Drives the points-record screen. The constructor casts the view to PointsRecordContract.View,
 * which throws ClassCastException for any other BaseView, and registers itself with that view.
 * start then asks the view to build its rows.
 */
package com.dradenix.media.ui.points_record;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;

public class PointsRecordPresenter extends BasePresenterParent implements PointsRecordContract.Presenter{

    private final PointsRecordContract.View mView;

    public PointsRecordPresenter(BaseView baseView, LifecycleProvider lifecycleProvider) {
        super(baseView, lifecycleProvider);
        mView = (PointsRecordContract.View) baseView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.initView();
    }
}
