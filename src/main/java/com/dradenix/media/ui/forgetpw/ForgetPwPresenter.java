/*
 * Runs the password reset requests for ForgetPwActivity. findPassword posts the prefix, phone, new
 * password and code, toasts the server message, and closes the view on success. sendMsg requests a
 * verification code and, once the request completes, starts a one-second countdown that disables
 * the send button and relabels it each tick until it is re-enabled. The fields send_code_pending
 * and send_code_timer together gate repeat sends, and release resets both.
 */
package com.dradenix.media.ui.forgetpw;

import android.view.Gravity;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.FindPasswordRequest;
import com.dradenix.media.net.bean.VerificationRequest;
import com.dradenix.media.utils.tools.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ForgetPwPresenter extends BasePresenterParent implements ForgetPwContract.Presenter {


    private final ForgetPwContract.View mView;
    private Disposable send_code_timer;
    /**
     * True from the moment a code request is sent until it completes or fails; it covers the gap
     * before send_code_timer exists.
     */
    private boolean send_code_pending;
    /**
     * Countdown length in seconds.
     */
    private int max_timer = 60;

    public ForgetPwPresenter(BaseView mBaseView, LifecycleProvider lifecycleProvider) {
        super(mBaseView, lifecycleProvider);
        this.mView = (ForgetPwContract.View) mBaseView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.initView();
    }

    @Override
    public void findPassword(String pre, String phone, String pw, String msg_code) {
        FindPasswordRequest request = new FindPasswordRequest();
        request.setPre(pre);
        request.setPhone(phone);
        request.setPassword(pw);
        request.setMsgCode(msg_code);
        // Nothing happens in onCompleted; closing the screen depends on onNext.
        ApiImp.getInstance().findPassword(request, getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<String>>() {

            @Override
            public void onError(ErrorResponse error) {
                ToastUtil.showToastShort(error.getMessage(), Gravity.BOTTOM);
            }

            @Override
            public void onNext(BaseApiResultData<String> stringBaseApiResultData) {
                ToastUtil.showToastShort(stringBaseApiResultData.getMessage(), Gravity.BOTTOM);
                // The view closes only after a successful response, so on error the user stays on
                // the form with its input.
                mView.finish();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void sendMsg(String country_code, String phone_number) {
        // While a request is pending or a countdown is running (send_code_timer is non-null),
        // further send requests are ignored.
        if (send_code_timer!=null||send_code_pending){
            return;
        }
        send_code_pending = true;
        VerificationRequest request = new VerificationRequest();
        request.setPre(country_code);
        request.setPhone(phone_number);
        // The tag value 2 is sent as given with the verification request.
        request.setTag(2);
        ApiImp.getInstance().sendMsg(request, getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<String>>() {

            @Override
            public void onCompleted() {
                send_code_pending = false;
                mView.setSendMsgEnable(false);
                // countdown before the code can be requested again
                send_code_timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .take(max_timer+1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // Ticks that arrive while the field is null, for example after
                                // release, change nothing.
                                if (send_code_timer==null){
                                    return;
                                }
                                if (aLong < max_timer&&!send_code_timer.isDisposed()) {
                                    mView.setSendMsgText("等待"+(max_timer-aLong)+"秒..");
                                } else {
                                    // On the last tick the button is re-enabled, the timer is
                                    // disposed and nulled so sendMsg accepts a new request, and
                                    // the original label is restored.
                                    if (send_code_timer!=null) {
                                        mView.setSendMsgEnable(true);
                                        send_code_timer.dispose();
                                        send_code_timer = null;
                                        mView.setSendMsgText(XGApplication.getContext().getResources().getString(R.string.login_code_get));
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onError(ErrorResponse error) {
                // After a failure a new send is allowed right away, because no countdown was
                // started.
                send_code_pending = false;
                ToastUtil.showToastShort(error.getMessage(), Gravity.BOTTOM);
            }

            @Override
            public void onNext(BaseApiResultData<String> stringBaseApiResultData) {
                // Shows the server's message only; the countdown starts in onCompleted.
                ToastUtil.showToastShort(stringBaseApiResultData.getMessage(), Gravity.BOTTOM);

            }
        });
    }


    @Override
    public void release() {
        send_code_pending = false;
        // Disposing stops further ticks, and nulling the field lets a later sendMsg pass its
        // guard.
        if (send_code_timer!=null&&!send_code_timer.isDisposed()) {
            send_code_timer.dispose();
            send_code_timer = null;
        }
    }
}
