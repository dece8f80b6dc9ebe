/*
 * Recharge screen that loads price tiers from the server, shows them as selectable options and
 * starts a WeChat payment for the chosen tier. The tier list arrives in showPaymentPricesList,
 * which fills the option labels and makes the first tier the default. Taps in onViewClicked copy a
 * tier's price and count into the shared fields rechargeMoneyY, rechargeMoney and
 * rechargeShuijing. The pay button sends the amount in cents to getPaymentInfo, and the returned
 * order is forwarded to WXPayActivity together with the display values.
 */
package com.dradenix.media.ui.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.liuyueyi.quick.transfer.ChineseUtils;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.dradenix.media.R;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.GetPaymentPricesListResponse;
import com.dradenix.media.net.bean.WXOrderResponse;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.manager.LoginInfoManager;

import java.util.List;

public class RechargeActivity extends BaseActivity {
    @BindView(R.id.recharge_jindou_1)
    ImageView rechargeJindou1;
    @BindView(R.id.recharge_jindou_2)
    ImageView rechargeJindou2;
    @BindView(R.id.recharge_jindou_3)
    ImageView rechargeJindou3;
    @BindView(R.id.recharge_info_1)
    TextView rechargeInfo1;
    @BindView(R.id.recharge_info_2)
    TextView rechargeInfo2;
    @BindView(R.id.recharge_jindou_select_layout)
    LinearLayout rechargeJindouSelectLayout;
    @BindView(R.id.recharge_jindou_info)
    LinearLayout rechargeJindouInfo;

    /**
     * The selected price times 100, as sent to the payment request. A value of 0 means no priced
     * tier has been selected, which the pay button treats as unavailable.
     */
    private int rechargeMoney = 0;
    /**
     * The selected price as returned by the server, later shown on the payment screen.
     */
    private int rechargeMoneyY = 0;
    private String rechargeShuijing = "0";

    /**
     * Index of the tier whose marker is visible in rechargeJindouSelectLayout. It starts at 0 to
     * match the first tier being the default.
     */
    private int selectRechargeShuiJing = 0;
    private List<GetPaymentPricesListResponse> paymentPriceList;

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.user_fragment_recharge));
        // SysytemType 1 sets one first info text. Any other value sets a different first text plus
        // a second text.
        if (XGConstant.SysytemType == 1) {
            rechargeInfo1.setText(getStringByResId(R.string.recharge_info_1_1));
        } else {
            rechargeInfo1.setText(getStringByResId(R.string.recharge_info_1_2));
            rechargeInfo2.setText(getStringByResId(R.string.recharge_info_2));
        }
        getPaymentPricesList();
    }

    private void getPaymentPricesList() {
        ApiImp.getInstance()
                .getPaymentPricesList(bindUntilEvent(ActivityEvent.STOP), RechargeActivity.this, new IApiSubscriberCallBack<BaseApiResultData<List<GetPaymentPricesListResponse>>>() {
                    @Override
                    public void onError(ErrorResponse error) {
                        ToastUtil.showToastShort(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseApiResultData<List<GetPaymentPricesListResponse>> data) {
                        showPaymentPricesList(data.getData());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private void showPaymentPricesList(List<GetPaymentPricesListResponse> data) {
        // data:充值价格数据
        this.paymentPriceList = data;
        // The loop runs over the label views, not over the data, so each label is filled either
        // from a tier or with a maintenance text.
        int dataCout = data.size();
        int mCout = rechargeJindouInfo.getChildCount();
        for (int i = 0; i < mCout; i++) {
            TextView rctView = (TextView) rechargeJindouInfo.getChildAt(i);
            if (i < dataCout) {

                // Only the first tier with data sets the defaults, because rechargeMoney is
                // non-zero afterwards. For example, a first price of 6 gives rechargeMoneyY 6 and
                // rechargeMoney 600.
                if (rechargeMoney == 0) {
                    rechargeMoneyY = data.get(i).getPrice();
                    rechargeMoney = rechargeMoneyY * 100;
                    rechargeShuijing = data.get(i).getShuijingCount();
                }
                rctView.setText(String.format(getString(R.string.recharge_shuijin_font),
                        data.get(i).getShuijingCount(), data.get(i).getPrice()));
            } else {
                // This pads the same list that paymentPriceList refers to, keeping it as long as
                // the label count, so get(index) in onViewClicked finds an entry for each labelled
                // index. The -1 tag marks a padded option.
                data.add(new GetPaymentPricesListResponse());
                rctView.setTag(R.id.tag_id1, -1);
                // When Simplified_Chinese is false, the maintenance text is converted to
                // traditional characters with ChineseUtils.s2tw.
                if (!XGConstant.Simplified_Chinese) {
                    rctView.setText(ChineseUtils.s2tw("维护中"));
                } else {
                    rctView.setText("维护中");
                }

            }
        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_recharge;
    }

    @OnClick({R.id.recharge_jindou_1, R.id.recharge_jindou_2, R.id.recharge_jindou_3, R.id.recharge_btn})
    public void onViewClicked(View view) {
        // Each tier case copies that tier's count and price, derives cents as price times 100, and
        // moves the selection marker to that tier.
        switch (view.getId()) {
            case R.id.recharge_jindou_1:
                rechargeShuijing = paymentPriceList.get(0).getShuijingCount();
                rechargeMoneyY = paymentPriceList.get(0).getPrice();
                rechargeMoney = rechargeMoneyY * 100;
                showSelectShuiJing(0);
                break;
            case R.id.recharge_jindou_2:
                rechargeShuijing = paymentPriceList.get(1).getShuijingCount();
                rechargeMoneyY = paymentPriceList.get(1).getPrice();
                rechargeMoney = rechargeMoneyY * 100;
                showSelectShuiJing(1);
                break;
            case R.id.recharge_jindou_3:
                rechargeShuijing = paymentPriceList.get(2).getShuijingCount();
                rechargeMoneyY = paymentPriceList.get(2).getPrice();
                rechargeMoney = rechargeMoneyY * 100;
                showSelectShuiJing(2);
                break;
            case R.id.recharge_btn:
                // A rechargeMoney below 1 means no priced tier was chosen, for example after an
                // empty price list. In that case a maintenance toast is shown instead of a payment
                // request.
                if (rechargeMoney < 1) {
                    ToastUtil.showToastShort("充值中心维护中，请稍后重试");
                } else {
                    // 掉起微信充值
                    starRechargeWXSDK(rechargeMoney);
                }

                break;
        }
    }

    private void showSelectShuiJing(int selectIndex) {
        // Hides the old marker and shows the new one. Tapping the tier that is already selected
        // changes nothing.
        if (selectRechargeShuiJing != selectIndex) {
            rechargeJindouSelectLayout.getChildAt(selectRechargeShuiJing).setVisibility(View.INVISIBLE);
            rechargeJindouSelectLayout.getChildAt(selectIndex).setVisibility(View.VISIBLE);
            selectRechargeShuiJing = selectIndex;
        }
    }


    private void starRechargeWXSDK(final int rechargeMoney) {
        // Without a login, only a toast is shown. With a login, the stored user token is sent
        // along with the amount in cents.
        if (LoginInfoManager.getInstance().isLogin()) {
            String Token = SharedPreferencesUtil.getInstance().getUserInfo().getToken();
            ApiImp.getInstance().getPaymentInfo(rechargeMoney, Token, bindUntilEvent(ActivityEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData<WXOrderResponse>>() {
                @Override
                public void onError(ErrorResponse error) {
                    ToastUtil.showToastShort(error.getMessage());
                }

                @Override
                public void onNext(BaseApiResultData<WXOrderResponse> data) {
                    // A response without data is ignored. Otherwise the order gets the price and
                    // count chosen here, read from the fields at response time, and is passed to
                    // WXPayActivity in a Bundle under KEY_DATA.
                    if (data.getData() != null) {
                        WXOrderResponse orderResponse = data.getData();
                        orderResponse.setMoney(rechargeMoneyY + "");
                        orderResponse.setShuiJingCount(rechargeShuijing);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable(XGConstant.KEY_DATA, orderResponse);
                        redirectActivity(WXPayActivity.class, bundle);
                    }
                }

                @Override
                public void onCompleted() {

                }
            });
        } else {
            ToastUtil.showToastShort("请先登录");
        }
    }

}
