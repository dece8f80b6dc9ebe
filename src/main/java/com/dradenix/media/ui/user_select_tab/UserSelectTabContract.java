/*
 * Connects the category screen and its presenter. The View gets results: chosen categories, all
 * categories, and the outcome of a save. The Presenter takes requests: load the chosen and all
 * categories, and save the list of chosen ids.
 */
package com.dradenix.media.ui.user_select_tab;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.net.bean.UserSelctTabResponse;

import java.util.List;

public interface UserSelectTabContract {

    interface View extends BaseView<Presenter> {
        void saveUserSelect(boolean isSeccess);

        void getUserSelectTag(List<UserSelctTabResponse> data);

        void getAllTag(List<UserSelctTabResponse> allTabResponses);
    }

    interface Presenter extends BasePresenter {
        void saveUserSelect(List<Integer> ids);

        void getUserSelectTag();

        void getAllTag(int i);
    }

}
