/*
 * Shows the result of a payment, chosen by an int extra that decides whether to show an error,
 * close at once, or poll the server for the status of XGConstant.prepayId. In polling mode,
 * checkPaymentStatus sends one request, and onNext either shows a final state or schedules itself
 * again one second later, using the shared counter time to cap the retries. The back key and the
 * title back action are both disabled here, so the right toolbar text, which redirects to
 * RechargeActivity, is the way out the screen offers.
 */
package com.dradenix.media.ui.recharge;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.dradenix.media.R;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.GetPaymentStatusResponse;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;

public class WXPayResultActivity extends BaseActivity {

    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.wx_pay_result_info_image)
    ImageView wxPayResultInfoImage;
    @BindView(R.id.wx_pay_result_info_msg)
    TextView wxPayResultInfoMsg;


    /**
     * Remaining retries for an unpaid status. Starting at 20, the "0" replies decrement it to 0
     * over 20 re-queries, so the 21st "0" reply (the 21st request) shows the delay message
     * instead.
     */
    int time = 20;

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", "支付结果", false, false);
        toolbarRightTv.setTextSize(18);
        // A missing extra defaults to 3, which closes the screen. Values outside 0, -1, -2 and 3
        // match no case and leave the layout's default content.
        int i = getIntent().getIntExtra(XGConstant.KEY_DATA, 3);
        switch (i) {
            case 0:
                wxPayResultInfoMsg.setText("查询订单中...\n交易状态可能会延时请稍等");
                toolbarRightTv.setText("关闭");
                checkPaymentStatus();
                break;
            case -1://错误
                wxPayResultInfoImage.setImageResource(R.mipmap.icon_pay_error);
                wxPayResultInfoMsg.setText("支付失败，请联系管理员或稍后再试\n订单号：\n" + XGConstant.prepayId);
                toolbarRightTv.setText("关闭");
                break;
            // Both -2 and 3 finish immediately without showing any result.
            case -2:
                finish();
                break;
            case 3:
                finish();
                break;
        }
    }

    private void checkPaymentStatus() {
        String token = SharedPreferencesUtil.getInstance().getUserInfo().getToken();
        // The request is tied to the activity lifecycle through bindUntilEvent, so its
        // subscription ends when the activity reaches the STOP event.
        ApiImp.getInstance().getPaymentStatus(XGConstant.prepayId, token, bindUntilEvent(ActivityEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData<GetPaymentStatusResponse>>() {
            @Override
            public void onError(ErrorResponse e) {
                ToastUtil.showToastLong(e.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseApiResultData<GetPaymentStatusResponse> response) {
                // Null data, or a status other than "0", "1" or "2", changes nothing on screen and
                // stops the polling.
                if (response.getData() != null) {
                    String status = response.getData().getStatus();//0未支付、1已支付、2请求失败
                    if ("1".equals(status)) {
                        wxPayResultInfoImage.setImageResource(R.mipmap.icon_pay_success);
                        wxPayResultInfoMsg.setText("支付成功");
                    } else if ("2".equals(status)) {
                        wxPayResultInfoImage.setImageResource(R.mipmap.icon_pay_error);
                        wxPayResultInfoMsg.setText("查询失败，请联系管理员或稍后再试\n订单号：\n" + XGConstant.prepayId);
                    } else if ("0".equals(status)) {
                        if (time > 0) {
                            time--;
                            // Posting on the image view runs the next query on the main thread
                            // after 1000 ms, so the loop repeats only while replies keep saying
                            // "0".
                            wxPayResultInfoImage.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkPaymentStatus();
                                }
                            }, 1000);
                        } else {
                            wxPayResultInfoMsg.setText("网络延迟，请稍后再试吧\n订单号：" + XGConstant.prepayId);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_wx_pay_result_info;
    }

    /**
     * Left empty so that the title bar's back action does nothing on this screen.
     */
    @Override
    protected void onClickTitleBack() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.toolbar_right_tv)
    public void onViewClicked() {
        redirectActivity(RechargeActivity.class);
    }
}
