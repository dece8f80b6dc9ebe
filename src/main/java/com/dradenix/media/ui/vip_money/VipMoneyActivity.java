/*
 * Screen for a member cash withdrawal. The presenter loads the available balance into a text view.
 * The user types an amount or copies the whole balance, picks a receiving account in ZfbActivity,
 * and commits amount, account and name through ApiImp. The balance text is state shared by the
 * text watcher and the commit check, which both parse it as an integer. The name and number stay
 * empty until ZfbActivity returns RESULT_OK, and one dialog method shows every validation and
 * success message.
 */
package com.dradenix.media.ui.vip_money;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.dradenix.media.R;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.ZfbMoneyBean;
import com.dradenix.media.ui.zfb_msg.ZfbActivity;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.views.CustomDialog;

/**
 * 会员提现
 */
public class VipMoneyActivity extends BaseActivity implements ZfbMoneyContract.View {

	/**
	 * Request code passed to ZfbActivity and checked again in onActivityResult to recognise its
	 * result.
	 */
	public static int RequestCode = 101;
	private ZfbMoneyPresenter mPresenter;
	@BindView(R.id.vip_money_commit)
	Button vipMoneyCommit;
	@BindView(R.id.vip_monery_edit)
	EditText vipMoneyEdit;
	@BindView(R.id.vip_monery_mymoney)
	TextView getVipMyMoney;
	@BindView(R.id.vip_money_allmoney)
	TextView vipAllMoney;
	/**
	 * Filled only from ZfbActivity's result; while either is empty, commit shows a prompt instead
	 * of submitting.
	 */
	String name = "";
	String numner = "";

	@Override
	public void createdViewByBase(Bundle savedInstanceState) {

		// The presenter constructor calls setPresenter on this view, and start() calls back
		// initView, which requests the balance.
		mPresenter = new ZfbMoneyPresenter(this, this);
		mPresenter.start();
		vipMoneyEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Nothing is checked while the input or the balance is blank, for example before
				// the balance has loaded.
				if (TextUtils.isEmpty(s.toString().trim()) || TextUtils.isEmpty(getVipMyMoney.getText().toString().trim()))
					return;
				int num = Integer.parseInt(s.toString().trim());
				int moneyAll = Integer.parseInt(getVipMyMoney.getText().toString().trim());
				// Example: with a balance of 250, typing 300 shows a toast and resets the input to
				// "0"; that setText runs this watcher again, and 0 <= 250 passes.
				boolean enough = num <= moneyAll;
				if (!enough) {
					ToastUtil.showToastShort(getString(R.string.zfb_input_1));
					vipMoneyEdit.setText("0");
				}

			}
		});

	}

	@OnClick({R.id.vip_money_back, R.id.vip_money_zfb, R.id.vip_money_commit, R.id.vip_money_allmoney})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.vip_money_back:
				finish();
				break;
			case R.id.vip_money_zfb:
				// ZfbActivity hands back the name and number extras, which are read in
				// onActivityResult.
				startActivityForResult(new Intent(this, ZfbActivity.class), RequestCode);
				break;
			case R.id.vip_money_commit:
				if (!TextUtils.isEmpty(vipMoneyEdit.getText().toString()) && !TextUtils.isEmpty(getVipMyMoney.getText().toString().trim())) {
					int num = Integer.parseInt(vipMoneyEdit.getText().toString().trim());
					int moneyAll = Integer.parseInt("" + getVipMyMoney.getText().toString().trim());
					boolean enough = num <= moneyAll;
					// An amount must be at least 100 and no more than the balance; with a balance
					// of 250, both 99 and 300 fail.
					boolean canPut = num >= 100;
					if (!TextUtils.isEmpty(numner) && !TextUtils.isEmpty(name) && enough && canPut) {
						commitZfbMoney(num, numner, name);
					} else {
						// A valid amount with no account chosen yet gets the zfb_input_2 message,
						// and an invalid amount gets zfb_input_3.
						if (enough && canPut)
							showVipCommitDialog(getStringByResId(R.string.zfb_input_title1), getStringByResId(R.string.zfb_input_2));
						else
							showVipCommitDialog(getStringByResId(R.string.zfb_input_title1), getStringByResId(R.string.zfb_input_3));
					}
				} else
					showVipCommitDialog(getStringByResId(R.string.zfb_input_title1), getStringByResId(R.string.zfb_input_3));
				break;
			case R.id.vip_money_allmoney:
				// Copies the whole balance into the input; the watcher then sees num equal to the
				// balance and accepts it.
				vipMoneyEdit.setText(getVipMyMoney.getText().toString().trim());
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, or a result other than RESULT_OK, leaves name and number
		// unchanged.
		if (requestCode == RequestCode) {
			if (resultCode == RESULT_OK) {
				name = data.getExtras().getString(ZfbActivity.Name);
				numner = data.getExtras().getString(ZfbActivity.Number);
			}
		}
	}

	@Override
	public void initView() {
		mPresenter.getVipMoneyData();
	}

	@Override
	public void getVipMoneyData(ZfbMoneyBean datas, boolean isError, boolean isNoData, int money) {
		if (isError)
			ToastUtil.showToastLong(getStringByResId(R.string.net_error_for_time_out));
		else
			getVipMyMoney.setText("" + money);
	}

	@Override
	public void setPresenter(ZfbMoneyContract.Presenter presenter) {
		mPresenter = (ZfbMoneyPresenter) presenter;
	}

	/**
	 * Sends the withdrawal; bindUntilEvent(STOP) disposes the request when the activity stops, so
	 * no callback runs after that.
	 */
	public void commitZfbMoney(int money, String account, String name) {
		ZfbCommitBean zfbCommitBean = new ZfbCommitBean();
		zfbCommitBean.setMoney(money);
		zfbCommitBean.setName(name);
		zfbCommitBean.setAccount(account);
		ApiImp.getInstance().zfbCommit(zfbCommitBean, bindUntilEvent(ActivityEvent.STOP)
				, this, new IApiSubscriberCallBack<BaseApiResultData>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(ErrorResponse errResponse) {
						ToastUtil.showToastLong(errResponse.getMessage());
					}

					@Override
					public void onNext(BaseApiResultData obj) {
						// Only code 1 shows the success dialog; other codes show nothing, and
						// onError shows the error message as a toast.
						if (obj.getCode() == 1) {
							showVipCommitDialog(getStringByResId(R.string.zfb_input_title2), getStringByResId(R.string.zfb_commit_true));
						}
					}
				});
	}

	/**
	 * 提现信息弹出
	 */
	public void showVipCommitDialog(String title, String msg) {
		// A new dialog is built on each call, and its confirm view only dismisses it.
		CustomDialog dialog = new CustomDialog(this, R.style.customDialog, R.layout.dialog_vipmoney_false);
		dialog.show();
		TextView click = dialog.findViewById(R.id.vip_money_true);
		TextView dialogTitle = dialog.findViewById(R.id.vip_monerydig_title);
		TextView dialogMsg = dialog.findViewById(R.id.vip_moneydig_msg);
		dialogMsg.setText(msg);
		dialogTitle.setText(title);
		click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onClickTitleBack() {
		goBackBySlowly();
	}

	@Override
	public int getContentViewByBase(Bundle savedInstanceState) {
		return R.layout.activity_vip_money;
	}

}
