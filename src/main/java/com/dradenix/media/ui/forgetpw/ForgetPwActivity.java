/*
 * Screen for resetting a password for a phone number passed in the launch extras under "pre" and
 * "phone". It shows the number, lets the user request a verification code, and on the toolbar's
 * right button submits the new password and code. The work is delegated to ForgetPwPresenter,
 * which calls back to enable the send button and update its text.
 */
package com.dradenix.media.ui.forgetpw;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.utils.views.RxClickView;

import io.reactivex.functions.Consumer;

public class ForgetPwActivity extends BaseActivity implements ForgetPwContract.View {

    @BindView(R.id.toolbar_split_line)
    View toolbar_split_line;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.bt_send_msg_code)
    MaterialButton bt_send_msg_code;
    @BindView(R.id.et_pw)
    EditText et_pw;
    @BindView(R.id.et_msg_code)
    EditText et_msg_code;

    private ForgetPwPresenter mPresenter;
    /**
     * Country prefix as received, which can include "+"; it is stripped before every presenter
     * call.
     */
    private String pre;
    private String phone;

    @Override
    public void initView() {
        initToolBar("", getResources().getString(R.string.forget_pwd), true, true);
        setToolBarRightView(getResources().getString(R.string.button_ok));
        toolbar_split_line.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pre = bundle.getString("pre");
            phone = bundle.getString("phone");
            // Without extras, pre and phone stay null and the number label is left unchanged.
            tv_phone_number.setText(pre + " " + phone);
        }
        // Code requests go through RxClickView with an 800L argument rather than a plain listener.
        bt_send_msg_code.setOnClickListener(new RxClickView(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                sendMsgCode();
            }
        }, 800L));
    }

    @Override
    public void setPresenter(ForgetPwContract.Presenter presenter) {
        this.mPresenter = (ForgetPwPresenter) presenter;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The presenter constructor calls setPresenter, which fills mPresenter, so
        // mPresenter.start() on the next line depends on that order.
        new ForgetPwPresenter(this, this);
        mPresenter.start();
    }

    @Override
    protected void onClickTitleBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Release stops any running countdown before the activity is torn down.
        mPresenter.release();
        super.onDestroy();
    }

    @Override
    protected void onClickRightBtn() {
        super.onClickRightBtn();
        // Submission is silently skipped unless both the password and the code fields are
        // non-empty.
        if (TextUtils.isEmpty(et_pw.getText().toString()) || TextUtils.isEmpty(et_msg_code.getText().toString())) {
            return;
        }
        mPresenter.findPassword(pre.replace("+", ""), phone, et_pw.getText().toString(), et_msg_code.getText().toString());
    }

    private void sendMsgCode() {
        String pre_code = pre.replace("+", "");
        String phone_number = phone;
        mPresenter.sendMsg(pre_code, phone_number);
    }

    @Override
    public void setSendMsgEnable(boolean enable) {
        bt_send_msg_code.setEnabled(enable);
    }

    @Override
    public void setSendMsgText(String text) {
        bt_send_msg_code.setText(text);
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_forget_pw;
    }
}
