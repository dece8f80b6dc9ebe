/*
 * Loads the withdrawal balance for the view. start() asks the view to initialise, the view calls
 * getVipMoneyData, and the API result comes back through the view's getVipMoneyData. A loading
 * dialog is shown before the request and hidden when it completes. Network errors and any result
 * code other than 1 are reported the same way: an error flag, an empty bean and money 0.
 */
package com.dradenix.media.ui.vip_money;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.ZfbMoneyBean;

public class ZfbMoneyPresenter extends BasePresenterParent implements ZfbMoneyContract.Presenter {
	private ZfbMoneyContract.View mView;

	public ZfbMoneyPresenter(BaseView mView, LifecycleProvider lifecycleProvider) {
		super(mView, lifecycleProvider);
		// The cast requires the view to implement ZfbMoneyContract.View, and setPresenter gives
		// the view this instance.
		this.mView = (ZfbMoneyContract.View) mView;
		this.mView.setPresenter(this);
	}

	@Override
	public void start() {
		mView.initView();
	}

	@Override
	public void getVipMoneyData() {
		mView.showLoadingDialog(true);
		ApiImp.getInstance().zfbMoney(getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<ZfbMoneyBean>>() {
			@Override
			public void onCompleted() {
				mView.showLoadingDialog(false);
			}

			@Override
			public void onError(ErrorResponse errResponse) {
				mView.getVipMoneyData(new ZfbMoneyBean(), true, false, 0);
			}

			@Override
			public void onNext(BaseApiResultData<ZfbMoneyBean> obj) {
				// Only code 1 counts as success, and the balance passed on comes from
				// obj.getMoney(), not from the bean.
				if (obj.getCode() == 1)
					mView.getVipMoneyData(obj.getData(), false, false, obj.getMoney());
				else
					mView.getVipMoneyData(new ZfbMoneyBean(), true, false, 0);
			}
		});
	}
}
