/*
 * Wires VipTaskActivity's @BindView fields and its @OnClick handler to views in the layout, and
 * undoes that wiring on unbind. The one-argument constructor binds against the window's decor
 * view. The two-argument constructor looks up each required view and fails with the given field or
 * method description if a view is missing or has the wrong type. Clicks on iv_back and
 * btn_invite_record go through debouncing listeners to onViewClicked, and both views are kept so
 * that unbind can detach their listeners.
 */
package com.dradenix.media.ui.vip_task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.dradenix.media.R;

public class VipTaskActivity_ViewBinding implements Unbinder {
    private VipTaskActivity target;
    private View ivBackView;
    private View btnInviteRecordView;

    public VipTaskActivity_ViewBinding(VipTaskActivity target) {
        // The decor view is the root of the window's view tree, so every id in activity_vip_task
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public VipTaskActivity_ViewBinding(final VipTaskActivity target, View source) {
        this.target = target;

        target.ll_points_record_list = Utils.findRequiredViewAsType(source, R.id.ll_points_record_list, "field 'll_points_record_list'", LinearLayout.class);
        target.tv_vip_permissions = Utils.findRequiredViewAsType(source, R.id.tv_vip_permissions, "field 'tv_vip_permissions'", TextView.class);
        target.btn_vip_exchange = Utils.findRequiredViewAsType(source, R.id.btn_vip_exchange, "field 'btn_vip_exchange'", MaterialButton.class);
        target.tv_ip_point = Utils.findRequiredViewAsType(source, R.id.tv_ip_point, "field 'tv_ip_point'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_invite_record, "method 'onViewClicked'");
        this.btnInviteRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * May run only once, because a second call finds target null and throws. It nulls the bound
     * fields and clears both click listeners, so the views stop pointing at the activity.
     */
    @Override
    public void unbind() {
        VipTaskActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ll_points_record_list = null;
            target.tv_vip_permissions = null;
            target.btn_vip_exchange = null;
            target.tv_ip_point = null;
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            this.btnInviteRecordView.setOnClickListener(null);
            this.btnInviteRecordView = null;
        }
    }
}
