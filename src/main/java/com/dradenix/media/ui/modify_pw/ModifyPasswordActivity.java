/*
 * Lets the signed-in user set a new password with an SMS code. initView reads the stored user
 * info, shows the country prefix and phone number, and wires the send button to presenter.sendMsg.
 * The toolbar confirm button collects the code and both password fields for checkPassword. The
 * presenter disables and relabels the send button during its countdown. onDestroy releases that
 * countdown before the activity is torn down.
 */
package com.dradenix.media.ui.modify_pw;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.views.RxClickView;

import io.reactivex.functions.Consumer;

public class ModifyPasswordActivity extends BaseActivity implements ModifyPasswordContract.View {
    private ModifyPasswordPresenter mPresenter;
    /**
     * The prefix and phone are cached in initView and reused on every send tap.
     */
    private String phone;
    private String pre;
    private UserInfo userinfo;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;

    @BindView(R.id.iv_country_guoqi)
    ImageView iv_country_guoqi;

    @BindView(R.id.bt_send_msg_code)
    MaterialButton bt_send_msg_code;

    @BindView(R.id.et_msg_code)
    EditText et_msg_code;

    @BindView(R.id.et_pw_1)
    EditText et_pw_1;

    @BindView(R.id.et_pw_2)
    EditText et_pw_2;

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The constructor assigns mPresenter through setPresenter before start is called.
        new ModifyPasswordPresenter(this, this);
        mPresenter.start();
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_modify_pw;
    }

    @Override
    public void onClickTitleBack() {
        // This is public because the contract view declares it, and the presenter calls it to
        // close the screen after a successful change.
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes the countdown so its ticks stop updating this view once it is gone.
        mPresenter.release();
        super.onDestroy();
    }

    @Override
    protected void onClickRightBtn() {
        super.onClickRightBtn();
        String msg_code = et_msg_code.getText().toString();
        String pw1 = et_pw_1.getText().toString();
        String pw2 = et_pw_2.getText().toString();
        // The raw field text is passed on, and all validation happens in the presenter.
        mPresenter.checkPassword(msg_code, pw1, pw2);
    }

    @Override
    public void initView() {
        initToolBar("", getResources().getString(R.string.forget_pwd_title), true, true);
        setToolBarRightView(getResources().getString(R.string.button_ok));
        setToolBarBottomLineVisibility(false);
        userinfo = SharedPreferencesUtil.getInstance().getUserInfo();
        pre = userinfo.getPre();
        phone = userinfo.getPhone();
        // For example, prefix "86" and phone "123" show as "+86 123".
        tv_user_phone.setText("+" + pre + " " + phone);
        // sendMsg itself ignores taps while a request is pending or a countdown is running.
        bt_send_msg_code.setOnClickListener(new RxClickView(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                mPresenter.sendMsg(pre, phone);
            }
        }, 800));
    }

    @Override
    public void setPresenter(ModifyPasswordContract.Presenter presenter) {
        mPresenter = (ModifyPasswordPresenter) presenter;
    }

    @Override
    public void setSendMsgEnable(boolean enable) {
        this.bt_send_msg_code.setEnabled(enable);
    }

    @Override
    public void setSendMsgText(String text) {
        this.bt_send_msg_code.setText(text);
    }

}
