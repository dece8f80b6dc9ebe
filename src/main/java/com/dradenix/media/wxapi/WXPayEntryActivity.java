/*
 * Receives WeChat Pay's callback intent, lets the SDK dispatch it to onResp, and passes a pay
 * response's result code to WXPayResultActivity under XGConstant.KEY_DATA before closing. onCreate
 * handles the first intent and onNewIntent handles any later one, both through the same IWXAPI.
 */
package com.dradenix.media.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.ui.recharge.WXPayResultActivity;

/**
 * WeChat Pay callback (package and class name follow the WeChat convention): hands the payment
 * result code (0 paid, -1 error, -2 cancelled) to WXPayResultActivity, which checks the order with
 * the server.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, which relies on it being set already.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // If the SDK does not accept the intent, the activity closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that a later getIntent returns this newer intent.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are forwarded; any other response type still reaches the finish
        // below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(this, WXPayResultActivity.class);
            intent.putExtra(XGConstant.KEY_DATA, resp.errCode);
            startActivity(intent);
        }
        finish();
    }
}
