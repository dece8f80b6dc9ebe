/*
 * Presenter for the play screen: its constructor casts the view to the contract view and registers
 * itself there, and start only asks the view to build itself.
 */
package com.dradenix.media.ui.play;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;

public class VlcPlayPresenter extends BasePresenterParent implements VlcPlayContract.Presenter {
    private VlcPlayContract.View mView;
    private int commentPage = 1;

    public VlcPlayPresenter(BaseView mBaseView, LifecycleProvider lifecycleProvider) {
        super(mBaseView, lifecycleProvider);
        // The cast throws ClassCastException if the view does not implement VlcPlayContract.View.
        this.mView = (VlcPlayContract.View) mBaseView;
        mView.setPresenter(this);

    }


    @Override
    public void start() {
        mView.initView();
    }
}
