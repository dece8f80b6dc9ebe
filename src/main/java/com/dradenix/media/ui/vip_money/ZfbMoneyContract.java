package com.dradenix.media.ui.vip_money;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.net.bean.ZfbMoneyBean;

/**
 * Defines how the withdrawal screen and its presenter work together. The presenter fetches the
 * balance and hands it to the view in one callback, with error and no-data flags and the integer
 * amount.
 */
public interface ZfbMoneyContract {
	interface View extends BaseView<Presenter> {
		void getVipMoneyData(ZfbMoneyBean vipMyMoney, boolean isError, boolean isNoData, int money);
	}

	interface Presenter extends BasePresenter {
		void getVipMoneyData();
	}
}
