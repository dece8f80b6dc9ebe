/*
 * Pairs a registration view with its presenter. The presenter sends an SMS code and performs
 * registration, and it drives the view's send-code button state and text while a resend is
 * pending.
 */
package com.dradenix.media.ui.personal_setting.contract;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;

public class RegisterContract {
    public interface View extends BaseView<Presenter> {
        void setSendCodeBtnEnable(boolean enable);

        void setSendCodeBtnText(String text);

        void onRegisterSuccess();
    }

    public interface Presenter extends BasePresenter {

        void sendMsgCode(String areaCode, String phone);

        void register(String areaCode, String phone, String password, String realPassword, String msgCode,String email);

        /**
         * Returns the send-code wait as a long; this contract does not fix its unit.
         */
        long getSendMsgMaxInterval();

        void onDestroy();
    }


}
