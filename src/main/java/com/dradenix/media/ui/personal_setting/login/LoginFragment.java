/*
 * Phone-and-password login screen; Facebook login is also offered, but only in the googleplay
 * flavor. onViewClicked routes clicks to country selection, login, password reset, Facebook login,
 * registration or the password-visibility toggle. Password login and third-party login share one
 * success sequence: set the changed-user flag, store UserInfo, set RESULT_OK, reinitialise
 * DomainManager, post CheckLoginDefault, record the daily visit, call statistics and finish.
 * Country selection and password reset both use request code 100.
 */
package com.dradenix.media.ui.personal_setting.login;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle3.android.FragmentEvent;
import com.umeng.facebook.FacebookException;
import com.umeng.facebook.login.LoginResult;
import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.LoginRequest;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.ui.bind_phone.BindPhoneActivity;
import com.dradenix.media.ui.country.CountrySelectActivity;
import com.dradenix.media.ui.country.bean.CountryInfo;
import com.dradenix.media.ui.forgetpw.ForgetPwActivity;
import com.dradenix.media.ui.personal_setting.CheckUserAtions;
import com.dradenix.media.ui.personal_setting.login.facebook_login.FaceBookLoginManager;
import com.dradenix.media.ui.personal_setting.login.facebook_login.OnLoginSuccessListener;
import com.dradenix.media.utils.tools.AnimationView;
import com.dradenix.media.utils.tools.PackageUtils;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.manager.DomainManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页 登录主页
 */
public class LoginFragment extends BaseFragment {
    @BindView(R.id.tv_country_code)
    TextView tv_country_code;//地区代码

    @BindView(R.id.tv_country_name)
    TextView tv_country_name;//地区名

    @BindView(R.id.iv_country_guoqi)
    ImageView iv_country_guoqi;//国旗

    @BindView(R.id.et_phone_number)
    EditText et_phone_number;//手机号码
    @BindView(R.id.et_pw)
    EditText et_pw;//密码
    @BindView(R.id.personal_login_toregister)
    TextView personalLoginToRegister;//去注册
    @BindView(R.id.pw_phone_ifshow)
    ImageView bindPwdAgainImg;//密码显示隐藏按钮
    @BindView(R.id.login_to_amiton)
    LinearLayout loginToAmiton;
    @BindView(R.id.login_facebook_button)
    LinearLayout loginFacebookButton;

    @BindView(R.id.login_facebook_layout)
    LinearLayout loginFacebookLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_login;
    }

    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {
        // Underlines the register link text and smooths its edges.
        personalLoginToRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        personalLoginToRegister.getPaint().setAntiAlias(true);
        // Plays the entry animation on the login block each time the view is created.
        loginToAmiton.startAnimation(AnimationView.showAnimantionLong());

        // The flavor comes from the "FLAVOR_NAME" meta-data. Only "googleplay" shows the Facebook
        // layout and runs initFaceBook; any other value leaves the layout as the XML declares it.
        if ("googleplay".equals(PackageUtils.getAppMetaData(XGApplication.getContext(),"FLAVOR_NAME"))){
            loginFacebookLayout.setVisibility(View.VISIBLE);
            initFaceBook();
        }
    }
    /**
     * true means the password is hidden; setPassVisible flips this flag on each tap.
     */
    boolean mPasswordVisibleAgain = true;//默认隐藏
    @OnClick({R.id.view_country_select, R.id.bt_login, R.id.login_facebook_button, R.id.personal_login_toregister, R.id.pw_phone_ifshow,R.id.forget_pw})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.view_country_select://选择国家
                // Request code 100 is the one onActivityResult checks for a country pick.
                redirectActivityForResult(new Intent(getActivity(), CountrySelectActivity.class), 100);
                break;
            case R.id.bt_login://登录
                login();
                break;
            case R.id.forget_pw:
                forget_password();
                break;
            case R.id.login_facebook_button:
                FaceBookLoginManager.getInstance().faceBookLogin(context);
                break;
            case R.id.personal_login_toregister://跳转注册
                redirectActivity(BindPhoneActivity.class);
                break;
            case R.id.pw_phone_ifshow:
                setPassVisible();
                break;
            default:
                break;

        }
    }

    private void forget_password() {
        // The phone number must not be empty before the reset screen opens. The code label goes
        // under "pre" as displayed, with any "+" kept, and the number goes under "phone".
        if (TextUtils.isEmpty(et_phone_number.getText().toString())) {
            //提示输入手机号码
            ToastUtil.showToastShort(getResources().getString(R.string.login_phone_hint), Gravity.BOTTOM);
            return;
        }
        Intent intent = new Intent(getActivity(), ForgetPwActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("pre", tv_country_code.getText().toString());
        bundle.putString("phone", et_phone_number.getText().toString());
        intent.putExtras(bundle);
        // Shares request code 100 with country selection.
        redirectActivityForResult(intent, 100);
    }

    private void login() {
        //判断用户名是否为空
        if (TextUtils.isEmpty(et_phone_number.getText())) {
            ToastUtil.showToastShort(getResources().getString(R.string.login_phone_hint), Gravity.BOTTOM);
            return;
        }
        //判断密码是否为空
        if (TextUtils.isEmpty(et_pw.getText())) {
            ToastUtil.showToastShort(getResources().getString(R.string.login_pwd_hint), Gravity.BOTTOM);
            return;
        }
        //拼接登录请求参数
        LoginRequest loginRequest = new LoginRequest();


        // Strips every "+" from the label, so "+44" is sent as "44".
        loginRequest.setPre(tv_country_code.getText().toString().replace("+",""));
        loginRequest.setPhone(et_phone_number.getText().toString());
        loginRequest.setPassword(et_pw.getText().toString());


        //请求登录
        ApiImp.getInstance().login(loginRequest,
                bindUntilEvent(FragmentEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ErrorResponse e) {
                        //提示错误
                        ToastUtil.showToastShort(e.getMessage(), Gravity.BOTTOM);

                    }

                    @Override
                    public void onNext(BaseApiResultData<UserInfo> userInfoBaseApiResultData) {
                        //是否登录成功
                        if (userInfoBaseApiResultData.getCode() == 1) {
                            XGConstant.hasChangeUserSave=true;
                            //提示正确登录信息
                            ToastUtil.showToastShort(userInfoBaseApiResultData.getMessage(), Gravity.BOTTOM);
                            //保存用户信息进 SharedPreferences
                            UserInfo userInfo = userInfoBaseApiResultData.getUser();
                            // This must happen before dailyRecordPersonal, which returns early
                            // when no user or token has been saved.
                            SharedPreferencesUtil.getInstance().setUserInfo(userInfo);
                            //回传成功
                            getActivity().setResult(RESULT_OK);
                            UpadateInit();


                            // Notifies EventBus subscribers that the login state changed.
                            EventBus.getDefault().post(new EvenBusEven.CheckLoginDefault());//事件总线

                            dailyRecordPersonal();//数据统计 访问记录
                            statistics();
                            // Finishing moves the fragment toward STOP, and at that point the
                            // requests started above, which are bound to STOP, are unsubscribed.
                            getActivity().finish();


                        } else {
                            ToastUtil.showToastShort(userInfoBaseApiResultData.getMessage(), Gravity.BOTTOM);
                        }
                    }
                });
    }


    /**
     * Gives the DomainManager singleton this fragment's STOP-bound transformer and a callback that
     * does nothing, then calls init.
     */
    public void UpadateInit() {
        DomainManager.getInstance().setLifecycleTransformer(bindUntilEvent(FragmentEvent.STOP), this, new DomainManager.Domaincallback() {
            @Override
            public void onCompleted() {

            }
        }).init();
    }


    //数据统计
    public  void dailyRecordPersonal() {
        // Nothing is recorded without a saved user that has a non-empty token.
        if (SharedPreferencesUtil.getInstance().getUserInfo()==null) return;
        if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getUserInfo().getToken())) return;

        // Holds the day of the last successful record, stored under CHECK_USER_IF_LOGIN_TRUE; a
        // fixed fallback day is used when none is saved.
        String caozzuoDay = SharedPreferencesUtil.getInstance().getString("CHECK_USER_IF_LOGIN_TRUE", "2020-02-02");

        // Dates are formatted as yyyy-MM-dd in the device's default time zone. So two logins on
        // the same local day compare equal, and only the first one sends a record.
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        final String finalNewDay = df1.format(new Date());

        if (finalNewDay.equals(caozzuoDay)) {
            return;
        }
        String token = SharedPreferencesUtil.getInstance().getUserInfo().getToken();
        ApiImp.getInstance().dailyRecord(token,bindUntilEvent(FragmentEvent.STOP),this,new IApiSubscriberCallBack<CheckUserAtions>() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse e) {

            }

            @Override
            public void onNext(CheckUserAtions resultData) {
                // The day is saved only when the code is 1, so a failed or errored record is tried
                // again at the next login that day.
                if (resultData.getCode()==1) {//成功一条记录
                    SharedPreferencesUtil.getInstance().putString("CHECK_USER_IF_LOGIN_TRUE", finalNewDay);
                }
            }
        });


    }




    //对话框选择国家
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The Facebook manager receives every result first, regardless of request code.
        FaceBookLoginManager.getInstance().setOnActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK with code 100 and data is read as a country choice.
        if (resultCode == RESULT_OK && data != null && requestCode == 100) {
            //获取选择的国家
            Bundle extras = data.getExtras();
            if (extras != null) {
                // The picked country is read from "key_select_country", and its number and name
                // fill the two labels.
                CountryInfo mCountryInfo = extras.getParcelable("key_select_country");
                tv_country_code.setText(mCountryInfo.getCountryNumber());
                tv_country_name.setText(mCountryInfo.getCountryName());
            }

        }
    }


    //设置密码是否可见
    public void setPassVisible() {
        // Showing the password switches the eye icon to open and sets a visible-password input
        // type; hiding it restores the closed icon and the masked type.
        if (mPasswordVisibleAgain) {
            mPasswordVisibleAgain = false;
            bindPwdAgainImg.setBackgroundResource(R.mipmap.icon_eyes_open);
            //密码显示
            et_pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mPasswordVisibleAgain = true;
            bindPwdAgainImg.setBackgroundResource(R.mipmap.icon_eyes_close);
            //密码隐藏
            et_pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
    /**
     * faceBook登录 初始化
     */
    private void initFaceBook() {

        FaceBookLoginManager faceBookLoginManager = FaceBookLoginManager.getInstance();
        // On success, the Facebook user id is sent with mode "2"; cancel and error do nothing on
        // this screen.
        faceBookLoginManager.initFaceBook(context, new OnLoginSuccessListener() {
            @Override
            public void OnSuccess(LoginResult loginResult) {
                loginByThire("2", loginResult.getAccessToken().getUserId());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
    }


    /**
     * 第三方登录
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
                // A fixed success toast appears for every response. Only code 1 then runs the same
                // success sequence as password login; any other code shows nothing more.
                ToastUtil.showToastShort("成功");
                if (userInfoBaseApiResultData.getCode() == 1) {
                    XGConstant.hasChangeUserSave=true;
                    //提示正确登录信息
                    ToastUtil.showToastShort(userInfoBaseApiResultData.getMessage(), Gravity.BOTTOM);
                    //保存用户信息进 SharedPreferences
                    UserInfo userInfo = userInfoBaseApiResultData.getUser();
                    SharedPreferencesUtil.getInstance().setUserInfo(userInfo);
                    //回传成功
                    getActivity().setResult(RESULT_OK);
                    UpadateInit();
                    EventBus.getDefault().post(new EvenBusEven.CheckLoginDefault());//事件总线
                    dailyRecordPersonal();//数据统计 访问记录
                    statistics();
                    getActivity().finish();


                }


            }
        });
    }
}
