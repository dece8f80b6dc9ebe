/*
 * Pairs a personal-settings view, which adds no methods of its own, with a presenter that fetches
 * user info and uploads an avatar from a file path.
 */
package com.dradenix.media.ui.personal_setting.contract;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;

public interface PersonalSettingContract {
    interface View extends BaseView<Presenter> {


    }

    interface Presenter extends BasePresenter {
        void getUserInfo();

        void uploadAvatar(String avatarPath);
    }
}
