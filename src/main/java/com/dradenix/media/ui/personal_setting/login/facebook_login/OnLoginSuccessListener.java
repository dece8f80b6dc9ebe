/*
 * Receives the three outcomes of a Facebook login from FaceBookLoginManager's registered callback.
 */
package com.dradenix.media.ui.personal_setting.login.facebook_login;

import com.umeng.facebook.FacebookException;
import com.umeng.facebook.login.LoginResult;

public interface OnLoginSuccessListener {

    void OnSuccess(LoginResult loginResult);

    void onCancel();

    void onError(FacebookException error);
}
