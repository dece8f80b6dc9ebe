/*
 * Declares the password screen's presenter, which sends the SMS code, checks and submits the new
 * password, and releases the countdown. It also declares the view, which closes itself and updates
 * the send button's text and enabled state.
 */
package com.dradenix.media.ui.modify_pw;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;

/**
 * The nested interfaces have package access, so only classes in this package can implement them.
 */
public class ModifyPasswordContract {
    interface Presenter extends BasePresenter {
        void sendMsg(String country_code, String phone_number);
        void checkPassword(String msg_code,String pw1,String pw2);
        void release();
    }

    interface View extends BaseView<Presenter> {
        void onClickTitleBack();
        void setSendMsgText(String text);
        void setSendMsgEnable(boolean enable);
        /**
         * This matches Activity.finish, so the activity satisfies it without writing its own
         * method.
         */
        void finish();
    }
}
