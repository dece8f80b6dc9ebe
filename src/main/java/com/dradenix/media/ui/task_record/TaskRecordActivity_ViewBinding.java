/*
 * ButterKnife binder for TaskRecordActivity. The constructor finds the four required views by id
 * and writes them into the activity's package-private fields. It also attaches debouncing click
 * listeners to three views, and all of them forward to onViewClicked. The one-argument constructor
 * uses the window's decor view as the root, so views must already be inflated. unbind clears the
 * fields and listeners and works once; a second call throws IllegalStateException.
 */
package com.dradenix.media.ui.task_record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class TaskRecordActivity_ViewBinding implements Unbinder {
  private TaskRecordActivity target;

  private View backView;

  private View inviteRecordView;

  private View inviteView;

  public TaskRecordActivity_ViewBinding(TaskRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskRecordActivity_ViewBinding(final TaskRecordActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout, naming the field in the
    // message.
    target.ll_points_record_list = Utils.findRequiredViewAsType(source, R.id.ll_points_record_list, "field 'll_points_record_list'", LinearLayout.class);
    target.tv_vip_permissions = Utils.findRequiredViewAsType(source, R.id.tv_vip_permissions, "field 'tv_vip_permissions'", TextView.class);
    target.btn_vip_rule = Utils.findRequiredViewAsType(source, R.id.btn_vip_rule, "field 'btn_vip_rule'", TextView.class);
    target.tv_ip_point = Utils.findRequiredViewAsType(source, R.id.tv_ip_point, "field 'tv_ip_point'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so unbind can remove the listener later.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_record, "method 'onViewClicked'");
    inviteRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_invite, "method 'onViewClicked'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the null check above reject a second unbind.
    this.target = null;

    target.ll_points_record_list = null;
    target.tv_vip_permissions = null;
    target.btn_vip_rule = null;
    target.tv_ip_point = null;

    backView.setOnClickListener(null);
    backView = null;
    inviteRecordView.setOnClickListener(null);
    inviteRecordView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
