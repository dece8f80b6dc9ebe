/*
 * Keeps a per-device identifier and runs the startup login check. The identifier is read from
 * preferences or, on first use, hashed from the device serial and Android ID and saved back, so
 * later runs reuse it. checkAndlogin fetches the user profile and copies the result into
 * XGConstant.userInfo and preferences. It hands off to login only after that fetch completes. The
 * shared singleton carries the identifier and the welcome dialog between calls.
 */
package com.dradenix.media.utils.tools.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.mvp.BaseNetView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.LoginRequest;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.ui.main.MainContract;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.MD5Util;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.views.WelcomeVipDialog;

public class AutoLoginManager {

    /**
     * Optional listener for checkAndlogin; in this class only login_error is called, and only when
     * the profile fetch fails.
     */
    public interface LoginCallback{
        void login_complete();
        void login_error();
    }

    /**
     * Created eagerly, so the null check in getInstance matters only if this field is cleared. The
     * constructor is public, and any extra instance reads the same stored identifier once one has
     * been saved.
     */
    private static AutoLoginManager autoLoginManager = new AutoLoginManager();
    private String mIdentifierCode;
    private WelcomeVipDialog welcomeVipDialog;
    private boolean needShowDialog = false;
    public AutoLoginManager() {
        generateIdentifierCode();
    }

    private void generateIdentifierCode() {
        mIdentifierCode = SharedPreferencesUtil.getInstance().getIdentifierCode();

        if (TextUtils.isEmpty(mIdentifierCode)) {
            mIdentifierCode = MD5Util.encode(Build.SERIAL + Settings.Secure.getString(XGApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
            // Capped at 32 characters, so the stored code never exceeds that length whatever the
            // hash helper returns.
            if (mIdentifierCode.length() > 32) {
                mIdentifierCode = mIdentifierCode.substring(0, 32);
            }
            // Saved so that the next construction takes the early return and reuses this code
            // instead of recomputing it.
            SharedPreferencesUtil.getInstance().setIdentifierCode(mIdentifierCode);
        }
    }

    public static AutoLoginManager getInstance(){
        if (autoLoginManager == null){
            autoLoginManager = new AutoLoginManager();
        }
        return autoLoginManager;
    }


    /**
     * Fetches user info first. Login runs only from onCompleted, so an error ends the flow without
     * calling login and reports it through the callback's login_error.
     */
    public void checkAndlogin(Context context, LifecycleTransformer lifecycleTransformer, BaseNetView baseNetView, final LoginCallback callback){

        // Only a null field triggers regeneration here, because the constructor has already filled
        // it.
        if ((null == mIdentifierCode)) generateIdentifierCode();
        ApiImp.getInstance().getUserInfoV2(lifecycleTransformer, baseNetView, new IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            @Override
            public void onCompleted() {
                login(context, lifecycleTransformer ,baseNetView, callback);
            }

            @Override
            public void onError(ErrorResponse error) {
                // A failed fetch marks the welcome dialog as pending and wipes both the global and
                // the persisted user before the caller is told.
                needShowDialog = true;
                XGConstant.userInfo = null;
                SharedPreferencesUtil.getInstance().setUserInfo(null);
                if (callback != null) callback.login_error();
            }

            @Override
            public void onNext(BaseApiResultData<UserInfo> apiResultData) {

                // The global user is set before the code check and cleared again below when the
                // code is not 1. After this callback it therefore holds a user only for a response
                // with code 1.
                XGConstant.userInfo = apiResultData.getUser();

                if (apiResultData.getCode() == 1) {
                    UserInfo userInfo = apiResultData.getUser();
                    SharedPreferencesUtil.getInstance().setUserInfo(userInfo);
                }
                else{
                    XGConstant.userInfo = null;
                    SharedPreferencesUtil.getInstance().setUserInfo(null);
                }

            }
        });
    }

    /**
     * Convenience overload for the main screen. It passes no callback, so the caller is not told
     * when the profile fetch fails.
     */
    public void checkAndlogin(Context context, LifecycleTransformer lifecycleTransformerByStopToActivity, MainContract.View mView) {
        checkAndlogin( context,  lifecycleTransformerByStopToActivity, mView, null);
    }


    /**
     * Reached from checkAndlogin once the profile fetch completes; the request carries the
     * identifier made at construction or regenerated by checkAndlogin.
     */
    public void login(Context context, LifecycleTransformer lifecycleTransformer, BaseNetView baseNetView, final LoginCallback callback){

        LogUtil.e("登陆--01","接口：loginV2");

        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setIdentifierCode(mIdentifierCode);

    }


    public void login(Context context, LifecycleTransformer lifecycleTransformer, BaseNetView baseNetView){
        login(context, lifecycleTransformer,baseNetView, null);
    }

    /**
     * The dialog is built once and reused, so vip_end is read only on the first call and later
     * calls show the first date again. The two listeners are replaced on every call.
     */
    private void showWelcomeDialog(Context context, String vip_end){
        if (welcomeVipDialog ==null) welcomeVipDialog = new WelcomeVipDialog(context, vip_end);

        welcomeVipDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                LogUtil.e("RayTest","onShow");
            }
        });
        welcomeVipDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                LogUtil.e("RayTest","onKey");
                // Returning false leaves every key event, back included, to the dialog's default
                // handling.
                return false;
            }
        });

        welcomeVipDialog.show();
    }
}
