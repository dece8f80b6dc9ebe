/*
 * Connects SigninActivity to its layout: each annotated field is looked up under the given root
 * and cast to its type. The four tappable views get click listeners that all forward to
 * onViewClicked, which switches on the view id. unbind reverses this, clearing the fields and
 * listeners, and may be called only once.
 */
package com.dradenix.media.ui.signin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class SigninActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private SigninActivity target;

  /**
   * Kept so unbind can remove the listener this constructor attached.
   */
  private View view7f0903cc;

  private View view7f0903c1;

  private View view7f0903c4;

  private View view7f0903c3;

  public SigninActivity_ViewBinding(SigninActivity target) {
    // With only the activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public SigninActivity_ViewBinding(final SigninActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when the id is absent, using this text to name the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.signin_rule_layout, "field 'signin_rule_layout' and method 'onViewClicked'");
    target.signin_rule_layout = Utils.castView(view, R.id.signin_rule_layout, "field 'signin_rule_layout'", RelativeLayout.class);
    view7f0903cc = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler are found and cast in one step.
    target.signin_rule_txt = Utils.findRequiredViewAsType(source, R.id.signin_rule_txt, "field 'signin_rule_txt'", TextView.class);
    target.signin_rule_expand = Utils.findRequiredViewAsType(source, R.id.signin_rule_expand, "field 'signin_rule_expand'", ImageView.class);
    target.signinDay = Utils.findRequiredViewAsType(source, R.id.signin_day, "field 'signinDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signin_btn, "field 'signinBtn' and method 'onViewClicked'");
    target.signinBtn = Utils.castView(view, R.id.signin_btn, "field 'signinBtn'", TextView.class);
    view7f0903c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signin_current_date_previous, "field 'signinCurrentDatePrevious' and method 'onViewClicked'");
    target.signinCurrentDatePrevious = Utils.castView(view, R.id.signin_current_date_previous, "field 'signinCurrentDatePrevious'", ImageView.class);
    view7f0903c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signinCurrentDate = Utils.findRequiredViewAsType(source, R.id.signin_current_date, "field 'signinCurrentDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signin_current_date_next, "field 'signinCurrentDateNext' and method 'onViewClicked'");
    target.signinCurrentDateNext = Utils.castView(view, R.id.signin_current_date_next, "field 'signinCurrentDateNext'", ImageView.class);
    view7f0903c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signinWeekLayout = Utils.findRequiredViewAsType(source, R.id.signin_week_layout, "field 'signinWeekLayout'", LinearLayout.class);
    target.signinDaysRv = Utils.findRequiredViewAsType(source, R.id.signin_days_rv, "field 'signinDaysRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SigninActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.signin_rule_layout = null;
    target.signin_rule_txt = null;
    target.signin_rule_expand = null;
    target.signinDay = null;
    target.signinBtn = null;
    target.signinCurrentDatePrevious = null;
    target.signinCurrentDate = null;
    target.signinCurrentDateNext = null;
    target.signinWeekLayout = null;
    target.signinDaysRv = null;

    // Listeners are detached before the references are dropped.
    view7f0903cc.setOnClickListener(null);
    view7f0903cc = null;
    view7f0903c1.setOnClickListener(null);
    view7f0903c1 = null;
    view7f0903c4.setOnClickListener(null);
    view7f0903c4 = null;
    view7f0903c3.setOnClickListener(null);
    view7f0903c3 = null;
  }
}
