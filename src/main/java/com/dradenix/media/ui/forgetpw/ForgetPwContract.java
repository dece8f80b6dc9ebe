/*
 * Declares the interfaces through which the password reset screen and its presenter call each
 * other: the presenter submits the reset, sends codes and releases the countdown, and the view
 * closes and drives the send button.
 */
package com.dradenix.media.ui.forgetpw;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;

public class ForgetPwContract {
    interface Presenter extends BasePresenter {
        void findPassword(String pre, String phone, String password, String msg_code);

        void sendMsg(String pre, String phone);

        /**
         * Lets the view stop any pending countdown when it is destroyed.
         */
        void release();


    }

    interface View extends BaseView<Presenter> {


        void finish();

        void setSendMsgEnable(boolean enable);

        void setSendMsgText(String text);
    }
}
