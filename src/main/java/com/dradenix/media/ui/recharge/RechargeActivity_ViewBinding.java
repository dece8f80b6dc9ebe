/*
 * Connects RechargeActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id and assigns the three tier images, two info texts
 * and two layouts to the activity. Clicks on the three tier images and the pay button are routed
 * to onViewClicked through debounced listeners. unbind reverses this by clearing the activity's
 * fields and detaching every listener, and it may be called only once.
 */
package com.dradenix.media.ui.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null value marks the binding as already released.
   */
  private RechargeActivity target;

  /**
   * The four view fields keep the clicked views so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View rechargeJindou1View;

  private View rechargeJindou2View;

  private View rechargeJindou3View;

  private View rechargeBtnView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Binds against the window's decor view, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent. The same view is then
    // cast to ImageView for the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.recharge_jindou_1, "field 'rechargeJindou1' and method 'onViewClicked'");
    target.rechargeJindou1 = Utils.castView(view, R.id.recharge_jindou_1, "field 'rechargeJindou1'", ImageView.class);
    rechargeJindou1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_jindou_2, "field 'rechargeJindou2' and method 'onViewClicked'");
    target.rechargeJindou2 = Utils.castView(view, R.id.recharge_jindou_2, "field 'rechargeJindou2'", ImageView.class);
    rechargeJindou2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_jindou_3, "field 'rechargeJindou3' and method 'onViewClicked'");
    target.rechargeJindou3 = Utils.castView(view, R.id.recharge_jindou_3, "field 'rechargeJindou3'", ImageView.class);
    rechargeJindou3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rechargeInfo1 = Utils.findRequiredViewAsType(source, R.id.recharge_info_1, "field 'rechargeInfo1'", TextView.class);
    target.rechargeInfo2 = Utils.findRequiredViewAsType(source, R.id.recharge_info_2, "field 'rechargeInfo2'", TextView.class);
    target.rechargeJindouSelectLayout = Utils.findRequiredViewAsType(source, R.id.recharge_jindou_select_layout, "field 'rechargeJindouSelectLayout'", LinearLayout.class);
    target.rechargeJindouInfo = Utils.findRequiredViewAsType(source, R.id.recharge_jindou_info, "field 'rechargeJindouInfo'", LinearLayout.class);
    // The pay button has no field, so only its listener is bound, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.recharge_btn, "method 'onViewClicked'");
    rechargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeJindou1 = null;
    target.rechargeJindou2 = null;
    target.rechargeJindou3 = null;
    target.rechargeInfo1 = null;
    target.rechargeInfo2 = null;
    target.rechargeJindouSelectLayout = null;
    target.rechargeJindouInfo = null;

    rechargeJindou1View.setOnClickListener(null);
    rechargeJindou1View = null;
    rechargeJindou2View.setOnClickListener(null);
    rechargeJindou2View = null;
    rechargeJindou3View.setOnClickListener(null);
    rechargeJindou3View = null;
    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
  }
}
