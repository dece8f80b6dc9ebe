/*
 * Pairs the main screen's view and presenter. The presenter picks tabs, runs login, statistics and
 * ad calls, and asks for welcome and service data, then hands results back through the view's
 * callbacks.
 */
package com.dradenix.media.ui.main;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.net.bean.WelcomeDialogResponse;

public interface MainContract {
    interface View extends BaseView<Presenter> {

        /**
         * Shows toFragment in place of fromFragment. fromFragment is null when no tab was shown
         * before.
         */
        void selectTab(Fragment toFragment, Fragment fromFragment);

        Context getContext();

        void getMessageRed(boolean haveMessage);

        void getWelcomeDialogContent(WelcomeDialogResponse data);

        void getServiceType(int type);

    }

    interface Presenter extends BasePresenter {

        void selectTab(int selectPosition,LinearLayout bottomMenueLayout);

        void autoLogin();

        void statistics();

        void getVideoInfoAd();

        void adClickToSercice(int adId,String adName);

        void checkServieType();

        void getWelcomeDialogContent();
    }
}
