/*
 * Connects VipMoneyActivity to its layout. It finds the input, balance, commit and all-money views
 * under the given root and stores them in the activity's fields. It also routes clicks from the
 * commit, all-money, back and account views to onViewClicked. Each clicked view is kept in its own
 * field so that unbind can detach its listener, and after unbind the binder holds no target.
 */
package com.dradenix.media.ui.vip_money;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class VipMoneyActivity_ViewBinding implements Unbinder {
	private VipMoneyActivity target;

	private View view7f090521;
	private View view7f090522;
	private View view7f090520;
	private View view7f090524;

	public VipMoneyActivity_ViewBinding(VipMoneyActivity target) {
		// Uses the window's decor view as the root, so the activity's content view must already be
		// set.
		this(target, target.getWindow().getDecorView());
	}

	public VipMoneyActivity_ViewBinding(final VipMoneyActivity target, View source) {
		this.target = target;

		View view;
		target.vipMoneyEdit = Utils.findRequiredViewAsType(source, R.id.vip_monery_edit, "field 'vipMoneyEdit'", EditText.class);
		target.getVipMyMoney = Utils.findRequiredViewAsType(source, R.id.vip_monery_mymoney, "field 'getVipMyMoney'", TextView.class);
		view = Utils.findRequiredView(source, R.id.vip_money_commit, "field 'vipMoneyCommit' and method 'onViewClicked'");
		target.vipMoneyCommit = Utils.castView(view, R.id.vip_money_commit, "field 'vipMoneyCommit'", Button.class);
		view7f090522 = view;
		// ButterKnife's debouncing listener filters rapid repeated clicks before forwarding to
		// onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.vip_money_allmoney, "field 'vipAllMoney' and method 'onViewClicked'");
		target.vipAllMoney = Utils.castView(view, R.id.vip_money_allmoney, "field 'vipAllMoney'", TextView.class);
		view7f090520 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The back and account views are bound only for clicks and have no activity field.
		view = Utils.findRequiredView(source, R.id.vip_money_back, "method 'onViewClicked'");
		view7f090521 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.vip_money_zfb, "method 'onViewClicked'");
		view7f090524 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		VipMoneyActivity target = this.target;
		// The target is cleared first, so a second unbind call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.vipMoneyEdit = null;
		target.getVipMyMoney = null;
		target.vipMoneyCommit = null;
		target.vipAllMoney = null;

		// Removing the listeners drops the views' references back to the activity.
		view7f090522.setOnClickListener(null);
		view7f090522 = null;
		view7f090520.setOnClickListener(null);
		view7f090520 = null;
		view7f090521.setOnClickListener(null);
		view7f090521 = null;
		view7f090524.setOnClickListener(null);
		view7f090524 = null;
	}
}
