/*
 * Wires a RechargeVipDialog to its views through ButterKnife. The constructor looks up seven views
 * under source and stores each in a field of the target. Clicks on four of those views go to the
 * target's single onViewClicked. The four clickable views are also kept here, so that unbind can
 * detach their listeners after nulling the dialog's fields.
 */
package com.dradenix.media.utils.views;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class RechargeVipDialog_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; null means the bindings were already
     * released.
     */
    private RechargeVipDialog target;

    /**
     * These four fields hold the clickable views only so that unbind can remove their click
     * listeners.
     */
    private View view2131296464;
    private View view2131296468;
    private View view2131296460;
    private View view2131296459;

    public RechargeVipDialog_ViewBinding(final RechargeVipDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails right away if the id is missing from source, so a layout without
        // any of these views breaks construction instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.dialog_recharge_vip_month_reduce, "field 'dialogRechargeVipMonthReduce' and method 'onViewClicked'");
        target.dialogRechargeVipMonthReduce = Utils.castView(view, R.id.dialog_recharge_vip_month_reduce, "field 'dialogRechargeVipMonthReduce'", TextView.class);
        view2131296464 = view;
        // All four listeners hand the clicked view to the same handler, which has to tell the
        // buttons apart by that view. ButterKnife's debouncing listener ignores further clicks
        // until its posted re-enable has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.dialogRechargeVipMonth = Utils.findRequiredViewAsType(source, R.id.dialog_recharge_vip_month, "field 'dialogRechargeVipMonth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_recharge_vip_month_add, "field 'dialogRechargeVipMonthAdd' and method 'onViewClicked'");
        target.dialogRechargeVipMonthAdd = Utils.castView(view, R.id.dialog_recharge_vip_month_add, "field 'dialogRechargeVipMonthAdd'", TextView.class);
        view2131296468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_edit_text_cancel, "field 'dialogEditTextCancel' and method 'onViewClicked'");
        target.dialogEditTextCancel = Utils.castView(view, R.id.dialog_edit_text_cancel, "field 'dialogEditTextCancel'", TextView.class);
        view2131296460 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_edit_text_ok, "field 'dialogEditTextOk' and method 'onViewClicked'");
        target.dialogEditTextOk = Utils.castView(view, R.id.dialog_edit_text_ok, "field 'dialogEditTextOk'", TextView.class);
        view2131296459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The radio group and the list get no listeners here, so they are only assigned now and
        // nulled in unbind.
        target.dialogRechargeVipRg = Utils.findRequiredViewAsType(source, R.id.dialog_recharge_vip_rg, "field 'dialogRechargeVipRg'", RadioGroup.class);
        target.dialogRechargeVipRv = Utils.findRequiredViewAsType(source, R.id.dialog_recharge_vip_rv, "field 'dialogRechargeVipRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RechargeVipDialog target = this.target;
        // Copying target into a local and nulling the field before anything else makes a second
        // unbind fail fast with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogRechargeVipMonthReduce = null;
        target.dialogRechargeVipMonth = null;
        target.dialogRechargeVipMonthAdd = null;
        target.dialogEditTextCancel = null;
        target.dialogEditTextOk = null;
        target.dialogRechargeVipRg = null;
        target.dialogRechargeVipRv = null;

        // The listeners are cleared after the fields because the anonymous listeners capture the
        // dialog, and removing them stops the views from referring to it.
        view2131296464.setOnClickListener(null);
        view2131296464 = null;
        view2131296468.setOnClickListener(null);
        view2131296468 = null;
        view2131296460.setOnClickListener(null);
        view2131296460 = null;
        view2131296459.setOnClickListener(null);
        view2131296459 = null;
    }
}
