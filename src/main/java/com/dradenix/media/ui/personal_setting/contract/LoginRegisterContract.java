/*
 * Declares the MVP pair for a tabbed login and register screen: the presenter selects or releases
 * a tab index on a TabLayout, and the view shows the fragment that goes with the chosen tab.
 */
package com.dradenix.media.ui.personal_setting.contract;

import androidx.fragment.app.Fragment;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.utils.views.tablayout.TabLayout;

public interface LoginRegisterContract {
    interface View extends BaseView<Presenter> {
        void selectTab(Fragment fragment);
    }

    interface Presenter extends BasePresenter {
        void selectTab(int index, TabLayout tabLayout);

        void releaseTab(int selectedIndex, TabLayout tabLayout);
    }
}
