/*
 * Presenter for phone-number registration. sendMsgCode asks the server to send a verification code
 * and, once that request completes, starts a countdown that keeps the send button disabled until
 * it ends. register checks the inputs, builds the request and, when the server answers with code
 * 1, saves the user, refreshes the domain setup, posts a login-state event on EventBus, runs the
 * once-a-day check-in, reports the registration to OpenInstall and tells the view.
 * send_code_pending and send_code_timer are the shared state that decides whether another send may
 * start; onDestroy clears both.
 */
package com.dradenix.media.ui.personal_setting.presenter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;

import com.fm.openinstall.OpenInstall;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.LoginRequest;
import com.dradenix.media.net.bean.RegisterRequest;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.net.bean.VerificationRequest;
import com.dradenix.media.ui.personal_setting.CheckUserAtions;
import com.dradenix.media.ui.personal_setting.contract.RegisterContract;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.manager.DomainManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class RegisterPresenter extends BasePresenterParent implements RegisterContract.Presenter {

    private final RegisterContract.View mView;
    /**
     * Countdown subscription; non-null only while a countdown runs, and set back to null when it
     * ends or in onDestroy.
     */
    private Disposable send_code_timer;
    /**
     * True from the moment a send request starts until it reports completion or an error.
     */
    private boolean send_code_pending;
    /**
     * Countdown length in seconds; getSendMsgMaxInterval also reports it in milliseconds.
     */
    private int max_timer = 60;

    public RegisterPresenter(BaseView mBaseView, LifecycleProvider lifecycleProvider) {
        super(mBaseView,lifecycleProvider);
        this.mView = (RegisterContract.View) mBaseView;
        this.mView.setPresenter(this);

    }

    @Override
    public void start() {
        mView.initView();
    }

    @Override
    public void register(String phone_number, String msg_code, String pw, String pw_check, String country_code, String invite_code) {
        // Stops with a toast if the phone number, code or password is empty.
        if (!CheckParams(phone_number,msg_code,pw,pw_check)) {
            return;
        }
        RegisterRequest request = new RegisterRequest();
        //10位且以0开头的号码去掉开头的0
        if (phone_number.length()==10 &&phone_number.charAt(0)=='0'){
            // For example "0123456789" becomes "123456789"; numbers of any other length, or not
            // starting with 0, are sent unchanged.
            phone_number =phone_number.substring(1, 10);
        }
        request.setPre(country_code);
        request.setPhone(phone_number);
        request.setMsg_code(msg_code);
        request.setPassword(pw);
        request.setInvite(invite_code);
        ApiImp.getInstance().register(request,getLifecycleTransformerByStopToFragment(), mView,new IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        ToastUtil.showToastShort(errorResponse.getMessage(), Gravity.BOTTOM);
                    }

                    @Override
                    public void onNext(BaseApiResultData<UserInfo> resultData) {
                        // Only code 1 counts as success; any other code brings no toast, no saving
                        // and no view callback.
                        if (resultData.getCode() == 1) {
                            ToastUtil.showToastShort(resultData.getMessage(), Gravity.BOTTOM);
                            UserInfo user = resultData.getUser();
                            //保存用户信息到本地
                            SharedPreferencesUtil.getInstance().setUserInfo(user);

                            //更新域名
                            UpadateInit();

                            //注册成功刷新我的界面的头像等状态
                            //发通知进行刷新
                            EventBus.getDefault().post(new EvenBusEven.CheckLoginDefault());
                            //每日打卡
                            dailyRecordPersonal();

                            OpenInstall.reportRegister();

                            //通知界面注册成功
                            mView.onRegisterSuccess();
                        }
                    }
                });
    }

    /**
     * Configures DomainManager with this fragment's lifecycle and the view, using an empty
     * completion callback, then starts it with init().
     */
    public void UpadateInit() {
        DomainManager.getInstance()
                .setLifecycleTransformer(getLifecycleTransformerByStopToFragment(),mView, new DomainManager.Domaincallback() {
                    @Override
                    public void onCompleted() {
                    }
                })
                .init();
    }

    /**
     * 请求每日打卡
     */
    public void dailyRecordPersonal() {
        // Needs a saved user with a non-empty token; without one there is nothing to send.
        if (SharedPreferencesUtil.getInstance().getUserInfo()==null||TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getUserInfo().getToken())){
            return;
        }
        // The key holds the yyyy-MM-dd date of the last successful check-in; if it equals today,
        // the request is skipped.
        String string = SharedPreferencesUtil.getInstance().getString("CHECK_USER_IF_LOGIN_TRUE", "2020-02-02");
        // Uses the device's default time zone, so a new day begins at local midnight.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String finalNewDay = sDateFormat.format(new Date());
        if (finalNewDay.equals(string)) {
            return;
        }
        String token  = SharedPreferencesUtil.getInstance().getUserInfo().getToken();
        ApiImp.getInstance().dailyRecord(token,getLifecycleTransformerByStopToFragment(), mView,new IApiSubscriberCallBack<CheckUserAtions>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                    }

                    @Override
                    public void onNext(CheckUserAtions resultData) {
                        if (resultData.getCode() == 1) {
                            //当前日期缓存
                            SharedPreferencesUtil.getInstance().putString("CHECK_USER_IF_LOGIN_TRUE",finalNewDay);
                        }
                    }
                });
    }

    private void login(String pre, String phone, String pw) {
        LoginRequest request = new LoginRequest();
        request.setPre(pre);
        request.setPhone(phone);
        request.setPassword(pw);

        // The result is only logged; nothing is saved and the view is not told.
        ApiImp.getInstance().login(request,getLifecycleTransformerByStopToFragment(), mView,new IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        ToastUtil.showToastShort(errorResponse.getMessage(), Gravity.BOTTOM);
                    }

                    @Override
                    public void onNext(BaseApiResultData<UserInfo> resultData) {
                        LogUtil.e("登陆--03003","0000");
                    }
                });

    }

    @Override
    public void sendMsgCode(String phone_number, String country_code) {
        // A pending request or a running countdown blocks another send. The fields are cleared when
        // the request or the countdown ends, or in onDestroy.
        if (send_code_timer != null || send_code_pending) {
            return;
        }

        final Resources resource = XGApplication.getContext().getResources();

        // An empty number shows a toast and sends nothing.
        if (TextUtils.isEmpty(phone_number)) {
            ToastUtil.showToastLong(resource.getString(R.string.login_account_error), Gravity.BOTTOM);
            return;
        }

        if (!TextUtils.isEmpty(country_code)) {
            // Strips any plus sign, for example "+44" becomes "44".
            country_code = country_code.replace("+", "");
        }
        if (TextUtils.isEmpty(phone_number)) {
            ToastUtil.showToastShort(resource.getString(R.string.login_phone_hint), Gravity.BOTTOM);
            return;
        }
        VerificationRequest request = new VerificationRequest();
        request.setPre(country_code);
        request.setPhone(phone_number);
        request.setTag(1);
        // Set before the request goes out, so repeated taps are refused while it is in flight.
        send_code_pending = true;
        ApiImp.getInstance().sendMsg(request,getLifecycleTransformerByStopToFragment(), mView,new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                    @Override
                    public void onCompleted() {
                        send_code_pending = false;
                        // The button is disabled only after the request completes, before the
                        // countdown begins.
                        mView.setSendCodeBtnEnable(false);
                        //每秒更新一次倒计时，结束后恢复按钮
                        send_code_timer = Observable.interval(0,1,TimeUnit.SECONDS)
                                .take(max_timer+1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        // Ignores ticks that arrive after onDestroy has cleared
                                        // the field.
                                        if (send_code_timer == null) {
                                            return;
                                        }
                                        // Tick 0 shows a 60-second wait and tick 59 shows 1
                                        // second; tick 60 fails the test and resets the button.
                                        if (aLong< max_timer && !send_code_timer.isDisposed()) {
                                            mView.setSendCodeBtnText("等待"+(max_timer-aLong)+"秒..");
                                        }else {
                                            if (send_code_timer!=null){
                                                // Disposing from inside its own consumer stops
                                                // further ticks, and setting the field to null lets
                                                // a new send start.
                                                send_code_timer.dispose();
                                                send_code_timer = null;
                                                mView.setSendCodeBtnEnable(true);
                                                mView.setSendCodeBtnText(resource.getString(R.string.login_code_get));
                                            }
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        // No countdown follows an error, and the button was never disabled, so the
                        // user can ask again at once.
                        send_code_pending = false;
                        ToastUtil.showToastShort(errorResponse.getMessage(), Gravity.BOTTOM);
                    }

                    @Override
                    public void onNext(BaseApiResultData<String> resultData) {
                        ToastUtil.showToastShort(resultData.getMessage(), Gravity.BOTTOM);
                    }
                });

    }

    @Override
    public long getSendMsgMaxInterval() {
        // 60 * 1000 gives 60000 ms, computed as an int and widened to long.
        return max_timer * 1000;
    }

    @Override
    public void onDestroy() {
        // Clears both guards; the countdown is stopped but the button text is not restored here.
        send_code_pending = false;
        if (send_code_timer != null&&!send_code_timer.isDisposed()) {
            send_code_timer.dispose();
            send_code_timer = null;
        }
    }

    //注册，验证码登陆
    private boolean CheckParams(String phone_number,String msg_code, String pw, String pw_check) {
        Resources resource = XGApplication.getContext().getResources();

        if (TextUtils.isEmpty(phone_number)) {
            ToastUtil.showToastShort(resource.getString(R.string.login_phone_hint), Gravity.BOTTOM);
            return false;
        }
        if (TextUtils.isEmpty(msg_code)) {
            ToastUtil.showToastShort(resource.getString(R.string.login_code_hint), Gravity.BOTTOM);
            return false;
        }
        if (TextUtils.isEmpty(pw)) {
            ToastUtil.showToastShort(resource.getString(R.string.login_pwd_hint), Gravity.BOTTOM);
            return false;
        }

        // Reached only when the phone number, code and password are all non-empty; no format or
        // length is checked.
        return true;
    }
}
