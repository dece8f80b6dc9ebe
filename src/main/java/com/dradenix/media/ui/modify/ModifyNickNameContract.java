/*
 * Pairs a presenter that checks and submits a new nickname with a view that can close itself once
 * the update succeeds.
 */
package com.dradenix.media.ui.modify;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;

public interface ModifyNickNameContract {

    interface Presenter extends BasePresenter {
        void checkNickNmae(String newNickName);
    }

    interface View extends BaseView<Presenter> {
        void finishActivity();
    }
}
