/*
 * Answers login and VIP questions from the user profile kept in preferences, and sends users who
 * are not logged in to the login screen. isLogin recomputes login state from the stored profile on
 * every call, and VIP status compares the profile's end date with the current time.
 */
package com.dradenix.media.utils.tools.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.ui.bind_phone.LoginActivity;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LoginInfoManager {

    public interface  VipCallback {
        void isVip(boolean isVip);
    }

    private static LoginInfoManager loginInfoManager = new LoginInfoManager();


    public static LoginInfoManager getInstance(){
        if (loginInfoManager == null){
            loginInfoManager = new LoginInfoManager();
        }
        return loginInfoManager;
    }

    /**
     * Only a cache: isLogin overwrites it from storage, so a value set by setLoginInfo or
     * clearUserInfo lasts only until the next isLogin call.
     */
    private boolean isLogin = false;

    public void clearUserInfo(){
        SharedPreferencesUtil.getInstance().remove("userInfonew");
        isLogin = false;
    }
    /*获取用户'是否登录'信息*/
    public boolean isLogin() {
        if (SharedPreferencesUtil.getInstance().getUserInfo() == null) {
            isLogin = false;
        } else {
            isLogin = true;
        }

        return isLogin;
    }

    /**
     * 已登陆用户是否是Vip
     */
    public boolean isVip(){
        UserInfo userInfo = SharedPreferencesUtil.getInstance().getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getVip_end())) return false;
        return CompareDate(SharedPreferencesUtil.getInstance().getUserInfo().getVip_end());
    }

    /**
     * The date is parsed as yyyy-MM-dd, which gives midnight at the start of that day in the
     * default time zone, so VIP ends as soon as the end date begins. Unparseable text counts as
     * not VIP. A time exactly at that midnight still counts as VIP, because after is strict.
     */
    private boolean CompareDate(String vipstr){
        if (vipstr == null){
            return false;
        }
        Date vip_end;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            vip_end = sdf.parse(vipstr);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }


        Date now = new Date();
        if (now.after(vip_end)) {
            return false;
        } else {
            return true;
        }

    }
    public  void setLoginInfo(boolean isLogin) {
        this.isLogin = isLogin;
    }

    /**
     * When not logged in, this starts the login screen for a result with request code 101 and
     * TAG_DEFAULT_INDEX_NEW set to 1, then returns false so the caller can stop. The result
     * arrives later in the activity's onActivityResult.
     */
    public boolean checkLogin(Activity activity){

        if (!isLogin()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("TAG_DEFAULT_INDEX_NEW", 1);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 101);
            return false;
        }
        return true;
    }

    public boolean checkVip(String vipstr){
        return CompareDate(vipstr);

    }

}
