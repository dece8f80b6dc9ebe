/*
 * Shows a WeChat payment order passed in from the recharge screen and sends it to the WeChat app
 * when the pay button is tapped. createdViewByBase reads the order, stores its prepay id in
 * XGConstant.prepayId, fills the three labels and registers an IWXAPI instance. starRechargeWXSDK
 * later uses that instance to send a PayReq built from the fields the server returned. Leaving
 * through the toolbar or the back key goes through a confirmation dialog.
 */
package com.dradenix.media.ui.recharge;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.WXOrderResponse;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.views.MessageButtonDialog;

/**
 * @功能描述 微信支付
 */
public class WXPayActivity extends BaseActivity {
    @BindView(R.id.wx_pay_order_no)
    TextView wxPayOrderNo;
    @BindView(R.id.wx_pay_money)
    TextView wxPayMoney;
    @BindView(R.id.wx_shui_jing_count)
    TextView wxShuiJingCount;

    private IWXAPI api;
    private WXOrderResponse orderResponse;

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        orderResponse = (WXOrderResponse) getBundle().getSerializable(XGConstant.KEY_DATA);
        // A missing order shows a toast and finishes the activity before the labels or the API are
        // set up.
        if (orderResponse == null) {
            ToastUtil.showToastShort("获取订单失败，请重试");
            finish();
            return;
        }
        // Kept in a static field so code outside this activity can read the current order's prepay
        // id.
        XGConstant.prepayId = orderResponse.getPrepay_id();
        initToolBar("", getStringByResId(R.string.wx_pay_title));
        wxPayOrderNo.setText(String.format(getStringByResId(R.string.wx_pay_order_info), orderResponse.getPrepay_id()));
        wxPayMoney.setText(String.format(getStringByResId(R.string.wx_pay_money), orderResponse.getMoney()));
        wxShuiJingCount.setText(String.format(getStringByResId(R.string.wx_pay_shui_jing), orderResponse.getShuiJingCount()));
        initWxPay();
    }


    private void initWxPay() {
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void onClickTitleBack() {
        showMessageDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下的如果是BACK
            showMessageDialog();
            // Returning true consumes the back key, so the activity stays open unless the dialog's
            // OK is pressed. Other keys get the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showMessageDialog() {
        MessageButtonDialog dialog = new MessageButtonDialog(WXPayActivity.this,
                getStringByResId(R.string.message_dialog_title),
                getStringByResId(R.string.wx_pay_msg_dialog),
                false,
                new MessageButtonDialog.MyDialogOnClick() {
                    @Override
                    public void btnOk(MessageButtonDialog dialog) {
                        // OK leaves the screen, and btnNo does nothing here.
                        goBackByQuick();
                    }

                    @Override
                    public void btnNo(MessageButtonDialog dialog) {

                    }
                });
        dialog.show();
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_wx_pay;
    }

    @OnClick(R.id.wx_sdk_btn)
    public void onViewClicked() {
        starRechargeWXSDK();
    }

    private void starRechargeWXSDK() {
        PayReq req = new PayReq();
        req.appId = orderResponse.getAppid();
        req.partnerId = orderResponse.getPartnerid();
        req.prepayId = orderResponse.getPrepay_id();
        // This is the fixed package value the WeChat SDK expects for app payments. The other
        // fields are copied unchanged from the server's order so they match its sign value.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = orderResponse.getNoncestr();
        req.timeStamp = orderResponse.getTimestamp();
        req.sign = orderResponse.getSign();
        // Hands the request to the WeChat app. No payment result is handled in this activity.
        api.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
