/*
 * Wires WXPayActivity's three text views and a debounced click handler for the pay button to views
 * found under a root view, then clears them on unbind. The one-argument constructor uses the
 * activity window's decor view as that root. Each lookup is a required one, so a layout missing
 * any of these ids fails at bind time. unbind may run only once per binding, because a second call
 * throws.
 */
package com.dradenix.media.ui.recharge;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class WXPayActivity_ViewBinding implements Unbinder {
    private WXPayActivity target;

    private View wxPayBtn;

    public WXPayActivity_ViewBinding(WXPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WXPayActivity_ViewBinding(final WXPayActivity target, View source) {
        this.target = target;

        target.wxPayOrderNo = Utils.findRequiredViewAsType(source, R.id.wx_pay_order_no, "field 'wxPayOrderNo'", TextView.class);
        target.wxPayMoney = Utils.findRequiredViewAsType(source, R.id.wx_pay_money, "field 'wxPayMoney'", TextView.class);
        target.wxShuiJingCount = Utils.findRequiredViewAsType(source, R.id.wx_shui_jing_count, "field 'wxShuiJingCount'", TextView.class);
        View view;
        // The pay button has no field in the activity, so the binding keeps it itself; unbind
        // needs it to detach the listener.
        view = Utils.findRequiredView(source, R.id.wx_pay_btn, "method 'onViewClicked'");
        wxPayBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WXPayActivity target = this.target;
        // The target is nulled before clearing, which makes a repeated unbind hit the exception
        // instead of touching views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wxPayOrderNo = null;
        target.wxPayMoney = null;
        target.wxShuiJingCount = null;

        wxPayBtn.setOnClickListener(null);
        wxPayBtn = null;
    }
}
