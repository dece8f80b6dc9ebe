/*
 * Wraps the Facebook login SDK for a login screen. initFaceBook must run first: it creates a
 * callback manager, keeps it in a static field, and registers an SDK callback that passes success,
 * cancel or error on to the given listener. faceBookLogin then starts a login asking only for the
 * "public_profile" read permission. The hosting activity must pass its onActivityResult arguments
 * to setOnActivityResult, which feeds them to the stored callback manager so the registered
 * callback fires.
 */
package com.dradenix.media.ui.personal_setting.login.facebook_login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.facebook.CallbackManager;
import com.umeng.facebook.FacebookCallback;
import com.umeng.facebook.FacebookException;
import com.umeng.facebook.login.LoginManager;
import com.umeng.facebook.login.LoginResult;

import java.util.Arrays;

public class FaceBookLoginManager {
    /**
     * Static, so every caller shares it, and each initFaceBook call replaces it with a new
     * manager.
     */
    private static CallbackManager mFaceBookCallBack; //该CallBack必须存在，否则登陆成功界面不会返回数据
    private static FaceBookLoginManager sInstance;

    private FaceBookLoginManager() {
    }

    /**
     * Creates the single instance lazily, re-checking under the class lock so two threads racing
     * here make only one.
     */
    public static FaceBookLoginManager getInstance(){
        if (sInstance == null) {
            synchronized (FaceBookLoginManager.class){
                if (sInstance == null){
                    sInstance = new FaceBookLoginManager();
                }
            }
        }
        return sInstance;
    }


    public void faceBookLogin(Context context){
        // The cast needs an Activity; passing any other Context throws ClassCastException.
        LoginManager.getInstance().logInWithReadPermissions((Activity) context,
                Arrays.asList("public_profile"));
    }


    public void initFaceBook(Context context, OnLoginSuccessListener mListener){
        mFaceBookCallBack = CallbackManager.Factory.create();
        if (mFaceBookCallBack==null){
            return;
        }
        LoginManager.getInstance().registerCallback(mFaceBookCallBack, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                // A null result is dropped without telling the listener.
                if (loginResult!=null){
                    if (mListener!=null){
                        mListener.OnSuccess(loginResult);
                    }
                }
            }

            @Override
            public void onCancel() {
                if (mListener!=null){
                    mListener.onCancel();
                }
            }

            @Override
            public void onError(FacebookException error) {
                if (mListener!=null){
                    mListener.onError(error);
                }
            }
        });
    }

    public void setOnActivityResult(int requestCode, int resultCode, Intent data){
        // Results that arrive before initFaceBook has run are ignored.
        if (mFaceBookCallBack!=null){
            mFaceBookCallBack.onActivityResult(requestCode,resultCode,data);
        }
    }

}
