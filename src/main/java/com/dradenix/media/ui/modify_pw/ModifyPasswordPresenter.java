/*
 * Runs the password change. sendMsg requests an SMS code, and after the request completes it
 * starts a 60-second countdown that keeps the send button disabled and shows the seconds left.
 * checkPassword validates the fields and submits findPassword with the stored user's prefix and
 * phone. send_code_pending and send_code_timer together block resends. release resets both and is
 * called by the view on destroy.
 */
package com.dradenix.media.ui.modify_pw;

import android.content.res.Resources;
import android.text.TextUtils;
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
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.net.bean.VerificationRequest;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ModifyPasswordPresenter extends BasePresenterParent implements ModifyPasswordContract.Presenter {
    private final ModifyPasswordContract.View mView;
    /**
     * The countdown length in seconds. The interval below emits max_timer + 1 ticks so the last
     * one can restore the button.
     */
    private int max_timer = 60;
    /**
     * Non-null while a countdown runs, so it doubles as a busy flag checked by sendMsg.
     */
    private Disposable send_code_timer;
    /**
     * True from the moment a code request is sent until its onCompleted or onError.
     */
    private boolean send_code_pending;

    public ModifyPasswordPresenter(BaseView mBaseView, LifecycleProvider lifecycleProvider) {
        super(mBaseView, lifecycleProvider);
        this.mView = (ModifyPasswordContract.View) mBaseView;
        this.mView.setPresenter(this);

    }

    @Override
    public void start() {
        this.mView.initView();
    }

    @Override
    public void sendMsg(String country_code, String phone_number) {
        // A pending request or a non-null timer (a countdown is running) means repeated taps send
        // nothing.
        if (this.send_code_timer != null || send_code_pending)
            return;

        // Set before the call so that a second tap during the request returns early.
        send_code_pending = true;
        VerificationRequest request = new VerificationRequest();
        request.setPre(country_code);
        request.setPhone(phone_number);
        request.setTag(2);
        ApiImp.getInstance().sendMsg(request, getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onCompleted() {
                // The countdown starts only from onCompleted, so a failed request leaves the
                // button enabled.
                send_code_pending = false;
                //启动定时器
                mView.setSendMsgEnable(false);
                // interval(0, 1s) emits 0 at once and then one tick per second, and take(61) stops
                // after tick 60. Ticks 0 to 59 show 60 down to 1 seconds, and tick 60 takes the
                // reset branch.
                send_code_timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .take(max_timer + 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // Ticks delivered while the field is null are dropped.
                                if (send_code_timer == null)
                                    return;

                                if (aLong < max_timer && !send_code_timer.isDisposed()) {
                                    // For example, tick 0 shows 60 seconds and tick 59 shows 1
                                    // second.
                                    long sec = max_timer - aLong;
                                    mView.setSendMsgText("等待" + sec + "秒..");
                                } else {
                                    if (send_code_timer != null) {
                                        // The last tick re-enables the button and disposes and
                                        // nulls the timer so sendMsg accepts taps again, then
                                        // restores the original label.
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
            public void onError(ErrorResponse errorResponse) {
                send_code_pending = false;
                ToastUtil.showToastShort(errorResponse.getMessage(), Gravity.BOTTOM);
            }

            @Override
            public void onNext(BaseApiResultData<String> stringBaseApiResultData) {
                // onNext only shows the server message, and the countdown waits for onCompleted.
                ToastUtil.showToastShort(stringBaseApiResultData.getMessage(), Gravity.BOTTOM);
            }
        });
    }

    @Override
    public void checkPassword(String msg_code, String pw1,String pw2) {
        // Strings come from the application context because the presenter holds no activity
        // reference.
        Resources resources = XGApplication.getContext().getResources();
        // The checks run in order, and the first failing one shows its toast and stops.
        if (TextUtils.isEmpty(msg_code)) {
            ToastUtil.showToastShort(resources.getString(R.string.login_code_hint), Gravity.BOTTOM);
            return;
        }

        if (TextUtils.isEmpty(pw1)) {
            ToastUtil.showToastShort(resources.getString(R.string.login_pwd_hint), Gravity.BOTTOM);
            return;
        }

        // pw1 is non-null here because the isEmpty check rejects null. Equality also rules out an
        // empty pw2, since pw1 is not empty.
        if (!pw1.equals(pw2)) {
            ToastUtil.showToastShort(resources.getString(R.string.login_pw_check_error), Gravity.BOTTOM);
            return;
        }

        UserInfo userInfo = SharedPreferencesUtil.getInstance().getUserInfo();

        FindPasswordRequest request = new FindPasswordRequest();
        // Strips the plus sign, so "+86" becomes "86" and "86" stays the same.
        request.setPre(userInfo.getPre().replace("+",""));
        request.setPhone(userInfo.getPhone());
        request.setPassword(pw1);
        request.setMsgCode(msg_code);
        ApiImp.getInstance().findPassword(request, this.getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage(), Gravity.BOTTOM);
            }

            @Override
            public void onNext(BaseApiResultData<String> stringBaseApiResultData) {
                ToastUtil.showToastShort(stringBaseApiResultData.getMessage(),Gravity.BOTTOM);
                // Closes the screen through the view, whose onClickTitleBack calls finish.
                mView.onClickTitleBack();
            }
        });
    }

    @Override
    public void release() {
        // Clears the pending flag so a new presenter state starts with sends allowed.
        send_code_pending = false;
        // The timer is disposed and nulled only while it is still live.
        if (this.send_code_timer != null && !this.send_code_timer.isDisposed()) {
            this.send_code_timer.dispose();
            this.send_code_timer = null;
        }
    }
}
