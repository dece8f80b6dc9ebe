/*
 * Wires WXPayResultActivity's image view, message text and right toolbar text from a root view,
 * with a debounced click handler on the toolbar text, and clears them on unbind. The one-argument
 * constructor uses the window decor view as the root. unbind may run only once per binding.
 */
package com.dradenix.media.ui.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class WXPayResultActivity_ViewBinding implements Unbinder {
    private WXPayResultActivity target;

    private View toolbarRightTvView;

    public WXPayResultActivity_ViewBinding(WXPayResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WXPayResultActivity_ViewBinding(final WXPayResultActivity target, View source) {
        this.target = target;

        target.wxPayResultInfoImage = Utils.findRequiredViewAsType(source, R.id.wx_pay_result_info_image, "field 'wxPayResultInfoImage'", ImageView.class);
        target.wxPayResultInfoMsg = Utils.findRequiredViewAsType(source, R.id.wx_pay_result_info_msg, "field 'wxPayResultInfoMsg'", TextView.class);
        View view;
        // A single lookup serves both as the field value, after a cast to TextView, and as the
        // click target. The description names both uses so a failure message covers either.
        view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onViewClicked'");
        target.toolbarRightTv = Utils.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
        // The binding keeps the raw view so unbind can remove the listener after the activity
        // field has been nulled.
        toolbarRightTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WXPayResultActivity target = this.target;
        // Nulling target first makes a second unbind throw rather than clear the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wxPayResultInfoImage = null;
        target.wxPayResultInfoMsg = null;
        target.toolbarRightTv = null;

        toolbarRightTvView.setOnClickListener(null);
        toolbarRightTvView = null;
    }
}
