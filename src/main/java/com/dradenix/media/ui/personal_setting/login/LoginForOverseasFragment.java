/*
 * Offers third-party sign-in through Facebook and LINE. When the view is created, both providers
 * are configured, and each success path funnels into loginByThire. That method posts a mode and a
 * provider identifier to the backend and shows the outcome in a toast. The request is bound to the
 * fragment's STOP event, so its subscription is dropped once the fragment stops. Activity results
 * go to FaceBookLoginManager so the Facebook flow can deliver its callbacks.
 */
package com.dradenix.media.ui.personal_setting.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.linecorp.linesdk.LoginDelegate;
import com.linecorp.linesdk.LoginListener;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.linecorp.linesdk.widget.LoginButton;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.umeng.facebook.CallbackManager;
import com.umeng.facebook.FacebookException;
import com.umeng.facebook.login.LoginResult;
import com.dradenix.media.R;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.ui.personal_setting.login.facebook_login.FaceBookLoginManager;
import com.dradenix.media.ui.personal_setting.login.facebook_login.OnLoginSuccessListener;
import com.dradenix.media.utils.tools.ToastUtil;

import java.util.Arrays;

public class LoginForOverseasFragment extends BaseFragment {
    @BindView(R.id.login_facebook_button1)
    LinearLayout loginFacebookButton;

    @BindView(R.id.line_login_btn1)
    LoginButton lineLoginBtn;

    private CallbackManager callbackManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_login_for_overseas;
    }


    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {
        initFaceBook();
        initLine();


    }

    /**
     * Created in initLine and handed to the LINE button; it is held as a field so it outlives that
     * method.
     */
    private LoginDelegate loginDelegate;

    private void initLine() {

        loginDelegate = LoginDelegate.Factory.create();
        // Binds the LINE button to this fragment, so the login flow is started from the fragment.
        lineLoginBtn.setFragment(LoginForOverseasFragment.this);
        // The channel id comes from string resources, not from code.
        lineLoginBtn.setChannelId(getStringByRes(R.string.line_channelId));
        // Allows sign-in through the installed LINE app as well as the web flow.
        lineLoginBtn.enableLineAppAuthentication(true);
        // Only the PROFILE scope is requested.
        lineLoginBtn.setAuthenticationParams(
                new LineAuthenticationParams.Builder().scopes(
                        Arrays.asList(Scope.PROFILE)).build());
        lineLoginBtn.setLoginDelegate(loginDelegate);
        lineLoginBtn.addLoginListener(new LoginListener() {
            @Override
            public void onLoginSuccess(@NonNull LineLoginResult result) {

                // A success result without an ID token is ignored: no request is sent and no toast
                // is shown.
                if (result.getLineIdToken()!=null){
                    String rawString = result.getLineIdToken().getRawString();
                    // The raw ID token string is sent as the openId, with mode "2".
                    loginByThire("2", rawString);
                }
            }

            @Override
            public void onLoginFailure(@Nullable LineLoginResult result) {
                ToastUtil.showToastShort("Login failure");

            }
        });
    }

    private void initFaceBook() {

        FaceBookLoginManager faceBookLoginManager = FaceBookLoginManager.getInstance();
        // On success, the user id from the Facebook access token is sent as the openId with mode
        // "2". Cancel does nothing, and an error shows a failure toast.
        faceBookLoginManager. initFaceBook(context, new OnLoginSuccessListener() {
            @Override
            public void OnSuccess(LoginResult loginResult) {
                loginByThire("2", loginResult.getAccessToken().getUserId());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                ToastUtil.showToastShort("Login failure");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs after super so the shared Facebook manager sees every result, whatever its
        // request code.
        FaceBookLoginManager.getInstance().setOnActivityResult(requestCode,resultCode,data);
    }


    @OnClick(R.id.login_facebook_button)
    public void onViewClicked() {
        // Starts the Facebook login flow through the shared manager singleton.
        FaceBookLoginManager.getInstance(). faceBookLogin(context);
    }

    /**
     * Any response reaching onNext shows a fixed success toast without its code being checked, and
     * nothing is stored here. An error shows the server message.
     */
    private void loginByThire(String modle, String openId) {
        ApiImp.getInstance().loginByThird(modle, openId, bindUntilEvent(FragmentEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse e) {
                ToastUtil.showToastShort(e.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<UserInfo> userInfoBaseApiResultData) {
                ToastUtil.showToastShort("成功");
            }
        });
    }
}
