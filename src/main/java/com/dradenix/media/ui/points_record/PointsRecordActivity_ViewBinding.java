/*
 * Binds PointsRecordActivity's list container and routes clicks on iv_back and btn_invite_record
 * to onViewClicked through ButterKnife debouncing listeners. The clicked views are kept in fields
 * so unbind can detach their listeners. unbind also clears the activity's field and may run only
 * once.
 */
package com.dradenix.media.ui.points_record;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class PointsRecordActivity_ViewBinding implements Unbinder {
  private PointsRecordActivity target;

  private View ivBackView;

  private View btnInviteRecordView;

  public PointsRecordActivity_ViewBinding(PointsRecordActivity target) {
    // The one-argument form searches the activity's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public PointsRecordActivity_ViewBinding(final PointsRecordActivity target, View source) {
    this.target = target;

    View view;
    target.ll_points_record_list = Utils.findRequiredViewAsType(source, R.id.ll_points_record_list, "field 'll_points_record_list'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Both listeners forward the clicked view, so onViewClicked tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_record, "method 'onViewClicked'");
    btnInviteRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PointsRecordActivity target = this.target;
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_points_record_list = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnInviteRecordView.setOnClickListener(null);
    btnInviteRecordView = null;
  }
}
