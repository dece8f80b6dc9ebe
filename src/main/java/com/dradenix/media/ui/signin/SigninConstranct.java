/*
 * Pairs the sign-in screen's view callbacks with presenter requests: month sign-in data and the
 * month's day list reach the view through getCurrentDateSign and getCurrentDate, and signin()
 * reports back through signin(boolean).
 */
package com.dradenix.media.ui.signin;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.net.bean.SigninResponse;

import java.util.List;

public interface SigninConstranct {
    interface View extends BaseView<Presenter> {
        //签到url是返回当前日历应该有的签到日期
        void getCurrentDateSign(SigninResponse date);

        //获取当前日历
        void getCurrentDate(List<SigninResponse.Item> date, boolean getByService);

        //签到
        void signin(boolean signinSuccess);

    }

    interface Presenter extends BasePresenter {
        //签到url是返回当前日历应该有的签到日期
        void getCurrentDateSign(String date);

        //获取当前日历数据
        void getCurrentDate(int currentYear, int selectMonth, String currentDate);

        void signin();
    }
}
