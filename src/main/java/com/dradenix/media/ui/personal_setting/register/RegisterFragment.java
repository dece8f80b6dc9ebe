/*
 * Registration screen of an MVP pair: it reads phone number, SMS code, password, country code and
 * invite code from its views and passes them as raw strings to RegisterPresenter, which drives the
 * send-code button back through setSendCodeBtnEnable and setSendCodeBtnText. The presenter is
 * built in onMyCreateView and stored via setPresenter, and onActivityCreated and onDestroy both
 * use that stored reference. A country picked in CountrySelectActivity returns through
 * onActivityResult and fills the code and name labels that later requests read. On success the
 * host activity gets result -1 and is finished.
 */
package com.dradenix.media.ui.personal_setting.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.ui.bind_phone.LoginActivity;
import com.dradenix.media.ui.country.CountrySelectActivity;
import com.dradenix.media.ui.country.bean.CountryInfo;
import com.dradenix.media.ui.personal_setting.contract.RegisterContract;
import com.dradenix.media.ui.personal_setting.presenter.RegisterPresenter;
import com.dradenix.media.utils.tools.AnimationView;
import com.dradenix.media.utils.views.RxClickView;

import io.reactivex.functions.Consumer;

public class RegisterFragment extends BaseFragment implements RegisterContract.View {
    @BindView(R.id.tv_country_code)
    TextView tv_country_code;
    @BindView(R.id.tv_country_name)
    TextView tv_country_name;
    @BindView(R.id.iv_country_guoqi)
    ImageView iv_country_guoqi;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.bt_send_msg_code)
    MaterialButton bt_send_msg_code;
    @BindView(R.id.bt_register)
    Button bt_register;
    @BindView(R.id.et_msg_code)
    EditText et_msg_code;
    @BindView(R.id.et_pw)
    EditText et_pw;
    @BindView(R.id.et_pw_check)
    EditText et_pw_check;
    @BindView(R.id.et_invite_code)
    EditText et_invite_code;
    @BindView(R.id.pw_phone_ifshow_register)
    ImageView bindPwdAgainImgReg;
    @BindView(R.id.register_to_animation)
    LinearLayout registerToAnimation;
    /**
     * Request code for the country picker; onActivityResult matches on this value to know which
     * result it is handling.
     */
    public final int FLAG_REQUEST_SELECT_COUNTRY = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_register;
    }

    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {
        registerToAnimation.startAnimation(AnimationView.showAnimantionLong());

        // the presenter hands itself back through setPresenter
        new RegisterPresenter(this, this);
    }

    /**
     * Set only through setPresenter, which the presenter calls from its constructor, so it is null
     * until onMyCreateView has run.
     */
    private RegisterPresenter mPresenter;


    @Override
    public void onDestroy() {
        // Presenter is released before the base fragment tears down.
        mPresenter.onDestroy();
        super.onDestroy();
    }


    @OnClick({R.id.view_country_select,
            R.id.bt_register,
            R.id.personal_login_tologin,
            R.id.pw_phone_ifshow_register})
    public void onViewClicked(View view) {
        // Each id here must also appear in the @OnClick list and in the binding class, or its
        // click never reaches this switch.
        switch (view.getId()) {
            case R.id.personal_login_tologin://返回登录
                redirectActivity(LoginActivity.class);
                break;
            case R.id.bt_register://注 册
                register();
                break;
            case R.id.view_country_select:
                //选择国家
                redirectActivityForResult(new Intent(getActivity(), CountrySelectActivity.class), FLAG_REQUEST_SELECT_COUNTRY);
                break;
            case R.id.pw_phone_ifshow_register://可见密码 再来一次
                setPassVisible();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; a cancelled pick or a result without an Intent leaves the
        // labels unchanged.
        if (resultCode != -1 || data == null) return;

        switch (requestCode) {
            case FLAG_REQUEST_SELECT_COUNTRY:
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The key must match the one CountrySelectActivity uses when it puts its
                    // result, or this lookup finds nothing.
                    CountryInfo mCountryInfo = extras.getParcelable("key_select_country");
                    // The label text is later read back as the country code sent to the presenter.
                    tv_country_code.setText(mCountryInfo.getCountryNumber());
                    tv_country_name.setText(mCountryInfo.getCountryName());
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter.start();//使用presenter 初始化界面
    }

    private void sendMsgCode() {
        String phone = et_phone_number.getText().toString();
        // A leading '+' is stripped, so a label of "+44" is sent as "44".
        String countryCode = tv_country_code.getText().toString().replace("+", "");
        mPresenter.sendMsgCode(phone, countryCode);
    }

    private void register() {
        String phone = et_phone_number.getText().toString();
        String msgCode = et_msg_code.getText().toString();
        String pwd = et_pw.getText().toString();
        String pwdRepeat = "";
        // Stripped the same way as in sendMsgCode, so both requests carry the same bare country
        // code.
        String country = tv_country_code.getText().toString().replace("+", "");
        String inviteCodeString = et_invite_code.getText().toString();

        // No checks are made here; empty fields reach the presenter as empty strings.
        mPresenter.register(phone, msgCode, pwd, pwdRepeat, country, inviteCodeString);
    }


    @Override
    public void initView() {
        // The send-code button is wired here through RxClickView with 1000 as its second argument,
        // not through @OnClick, so the binding class gives it no listener.
        this.bt_send_msg_code.setOnClickListener(new RxClickView(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                sendMsgCode();
            }
        }, 1000));
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        this.mPresenter = (RegisterPresenter) presenter;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onRegisterSuccess() {
        // -1 (RESULT_OK) tells the launching activity that registration succeeded before the host
        // activity closes.
        getActivity().setResult(-1);
        getActivity().finish();
        statistics();
    }


    /**
     * 是否允许看见密码,更新button及EditText
     */
    boolean mPasswordVisibleAgain = true;

    /**
     * The flag is true while et_pw is masked: the first tap shows the text and the open-eye icon,
     * the next masks it again with the closed-eye icon.
     */
    public void setPassVisible() {
        //是否可见间隔密码
        if (mPasswordVisibleAgain) {
            mPasswordVisibleAgain = false;
            bindPwdAgainImgReg.setBackgroundResource(R.mipmap.icon_eyes_open);
            et_pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mPasswordVisibleAgain = true;
            bindPwdAgainImgReg.setBackgroundResource(R.mipmap.icon_eyes_close);
            et_pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * Called by the presenter, which controls when another code may be requested.
     */
    @Override
    public void setSendCodeBtnEnable(boolean enable) {
        bt_send_msg_code.setEnabled(enable);
    }

    @Override
    public void setSendCodeBtnText(String s) {
        bt_send_msg_code.setText(s);
    }
}
