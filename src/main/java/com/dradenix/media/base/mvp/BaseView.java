package com.dradenix.media.base.mvp;

/**
 * Activity view that is given its typed presenter and builds its own views.
 */
public interface BaseView<T> extends BaseActivityView {
    void setPresenter(T presenter);

    void initView();
}
