/*
 * Binds the four TextViews of a RechargeVipDialogAdapter.MyHolder to its item view by id, throwing
 * if any view is missing or of the wrong type. unbind clears them again and refuses a second call.
 */
package com.dradenix.media.utils.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class RechargeVipDialogAdapter$MyHolder_ViewBinding implements Unbinder {
	private RechargeVipDialogAdapter.MyHolder target;

	@UiThread
	public RechargeVipDialogAdapter$MyHolder_ViewBinding(RechargeVipDialogAdapter.MyHolder target,
			View source) {
		this.target = target;

		// Runs once per holder when MyHolder binds itself, so the lookups are not repeated each
		// time a row is rebound.
		target.itemDialogRechargeVipTag = Utils.findRequiredViewAsType(source, R.id.item_dialog_recharge_vip_tag, "field 'itemDialogRechargeVipTag'", TextView.class);
		target.itemDialogRechargeVipMonth = Utils.findRequiredViewAsType(source, R.id.item_dialog_recharge_vip_month, "field 'itemDialogRechargeVipMonth'", TextView.class);
		target.itemDialogRechargeVipShuijing = Utils.findRequiredViewAsType(source, R.id.item_dialog_recharge_vip_shuijing, "field 'itemDialogRechargeVipShuijing'", TextView.class);
		target.itemDialogRechargeVipOrigin = Utils.findRequiredViewAsType(source, R.id.item_dialog_recharge_vip_origin, "field 'itemDialogRechargeVipOrigin'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RechargeVipDialogAdapter.MyHolder target = this.target;
		// The cleared target marks the binding as spent, so unbinding again throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.itemDialogRechargeVipTag = null;
		target.itemDialogRechargeVipMonth = null;
		target.itemDialogRechargeVipShuijing = null;
		target.itemDialogRechargeVipOrigin = null;
	}
}
