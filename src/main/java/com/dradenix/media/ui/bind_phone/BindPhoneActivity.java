/*
 * Chooses its content in createdViewByBase from whether SharedPreferencesUtil holds a user.
 * Without one, it hides the bind form and adds RegisterFragment; with one, it wires the form.
 * Sending a code and binding both post a request through ApiImp that is bound to the activity's
 * DESTROY event. A successful send starts a countdown that keeps the send button disabled, and a
 * successful bind stores any returned user, posts OnBindPwdOk on EventBus and finishes with
 * RESULT_OK. The country picker fills the dialing code that pre() adds to both requests.
 */
package com.dradenix.media.ui.bind_phone;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.dradenix.media.R;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.BindPhoneRequest;
import com.dradenix.media.net.bean.VerificationRequest;
import com.dradenix.media.ui.country.CountrySelectActivity;
import com.dradenix.media.ui.country.bean.CountryInfo;
import com.dradenix.media.ui.personal_setting.register.RegisterFragment;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.views.RxClickView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号: a logged-in account gets a phone number (checked by SMS code) and a password to log
 * in with. Nobody logged in: there is no account to bind to, so the screen hosts the register form.
 */
public class BindPhoneActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to the country picker's result.
     */
    private static final int REQUEST_SELECT_COUNTRY = 100;
    /**
     * Countdown length in seconds that the send button stays disabled after a code is accepted.
     */
    private static final int MAX_TIMER = 60;

    private TextView tv_country_code;
    private TextView tv_country_name;
    private EditText et_phone_number;
    private EditText et_msg_code;
    private EditText et_pw;
    private MaterialButton bt_send_msg_code;

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The form fields below are looked up only in the logged-in branch, so in register mode
        // they stay null.
        if (SharedPreferencesUtil.getInstance().getUserInfo() == null) {
            initToolBar("", "注册");
            findViewById(R.id.bind_phone_form).setVisibility(View.GONE);
            // On recreation the fragment manager restores RegisterFragment itself, so adding it
            // again would stack a second copy.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.bind_phone_content, new RegisterFragment())
                        .commit();
            }
            return;
        }
        initToolBar("", "绑定手机号");
        tv_country_code = findViewById(R.id.tv_country_code);
        tv_country_name = findViewById(R.id.tv_country_name);
        et_phone_number = findViewById(R.id.et_phone_number);
        et_msg_code = findViewById(R.id.et_msg_code);
        et_pw = findViewById(R.id.et_pw);
        bt_send_msg_code = findViewById(R.id.bt_send_msg_code);

        findViewById(R.id.view_country_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(BindPhoneActivity.this, CountrySelectActivity.class), REQUEST_SELECT_COUNTRY);
            }
        });
        bt_send_msg_code.setOnClickListener(new RxClickView(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                sendMsgCode();
            }
        }, 1000));
        findViewById(R.id.bt_bind_phone).setOnClickListener(new RxClickView(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                bindPhone();
            }
        }, 1000));
    }

    @Override
    protected void onClickTitleBack() {
        finish();
    }

    /**
     * Returns the dialing code without its plus sign, e.g. "+86" becomes "86"; the text is taken
     * exactly as the country code view shows it.
     */
    private String pre() {
        return tv_country_code.getText().toString().replace("+", "");
    }

    /**
     * Only the phone field is checked here; bindPhone checks the code and password.
     */
    private void sendMsgCode() {
        String phone = et_phone_number.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToastShort(getString(R.string.login_phone_hint), Gravity.BOTTOM);
            return;
        }
        VerificationRequest request = new VerificationRequest();
        request.setPre(pre());
        request.setPhone(phone);
        request.setTag(1);
        // bindUntilEvent(DESTROY) ends the request when the activity is destroyed, so no callback
        // runs against a dead screen.
        ApiImp.getInstance().sendMsg(request, bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse e) {
                ToastUtil.showToastShort(e.getMessage(), Gravity.BOTTOM);
            }

            @Override
            public void onNext(BaseApiResultData<String> resultData) {
                ToastUtil.showToastShort(resultData.getMessage(), Gravity.BOTTOM);
                // The countdown starts only after the server accepts the send, so a failure leaves
                // the button enabled for another try.
                startCountdown();
            }
        });
    }

    private void startCountdown() {
        // The button is disabled before the timer starts, so a tap during the countdown can't send
        // another code.
        bt_send_msg_code.setEnabled(false);
        // interval(0, 1s) emits 0, 1, 2, … at once and then once a second, and take(MAX_TIMER + 1)
        // keeps 61 values, 0 to 60. Values 0 to 59 show 60 down to 1 seconds left, and value 60
        // re-enables the button and restores its label.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(MAX_TIMER + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long second) {
                        if (second < MAX_TIMER) {
                            bt_send_msg_code.setText("等待" + (MAX_TIMER - second) + "秒..");
                        } else {
                            bt_send_msg_code.setEnabled(true);
                            bt_send_msg_code.setText(R.string.login_code_get);
                        }
                    }
                });
    }

    /**
     * Fields are checked in form order and only the first empty one is reported, e.g. an empty
     * phone hides a missing password.
     */
    private void bindPhone() {
        if (TextUtils.isEmpty(et_phone_number.getText())) {
            ToastUtil.showToastShort(getString(R.string.login_phone_hint), Gravity.BOTTOM);
            return;
        }
        if (TextUtils.isEmpty(et_msg_code.getText())) {
            ToastUtil.showToastShort(getString(R.string.login_code_hint), Gravity.BOTTOM);
            return;
        }
        if (TextUtils.isEmpty(et_pw.getText())) {
            ToastUtil.showToastShort(getString(R.string.login_pwd_hint), Gravity.BOTTOM);
            return;
        }
        BindPhoneRequest request = new BindPhoneRequest();
        request.setPre(pre());
        request.setPhone(et_phone_number.getText().toString());
        request.setMsg_code(et_msg_code.getText().toString());
        request.setPassword(et_pw.getText().toString());
        ApiImp.getInstance().bindPhone(request, bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse e) {
                ToastUtil.showToastShort(e.getMessage(), Gravity.BOTTOM);
            }

            @Override
            public void onNext(BaseApiResultData<String> resultData) {
                ToastUtil.showToastShort(resultData.getMessage(), Gravity.BOTTOM);
                // The stored user is replaced only when the response carries one; otherwise the
                // stored user is left as it was.
                if (resultData.getUser() != null) {
                    SharedPreferencesUtil.getInstance().setUserInfo(resultData.getUser());
                }
                // The event is posted before finish, and RESULT_OK tells a caller that started
                // this screen for a result that binding succeeded.
                EventBus.getDefault().post(new EvenBusEven.OnBindPwdOk());
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only for this request code with RESULT_OK and an intent, so a
        // cancelled pick leaves the shown country unchanged.
        if (requestCode == REQUEST_SELECT_COUNTRY && resultCode == RESULT_OK && data != null) {
            CountryInfo country = data.getParcelableExtra(CountrySelectActivity.KEY_SELECT_COUNTRY_INFO);
            if (country != null) {
                tv_country_code.setText(country.getCountryNumber());
                tv_country_name.setText(country.getCountryName());
            }
        }
    }
}
