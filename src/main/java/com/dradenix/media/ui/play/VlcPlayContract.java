/*
 * Pairs the play screen's view and presenter types, adding nothing beyond the base MVP interfaces.
 */
package com.dradenix.media.ui.play;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;

public interface VlcPlayContract {
    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {

    }
}
