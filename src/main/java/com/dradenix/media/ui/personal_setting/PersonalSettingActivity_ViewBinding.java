/*
 * Connects PersonalSettingActivity's views to its fields and its click handler. Three views are
 * looked up and cast into the activity's fields, and four views get a DebouncingOnClickListener
 * that forwards to onViewClicked. Each clickable view is also kept in its own field so that unbind
 * can remove the listener later. unbind undoes all of this once, and the target field marks
 * whether the binding is still live.
 */
package com.dradenix.media.ui.personal_setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class PersonalSettingActivity_ViewBinding implements Unbinder {
  private PersonalSettingActivity target;

  private View view7f09048a;

  private View view7f090086;

  private View view7f0904d1;

  private View view7f090097;

  public PersonalSettingActivity_ViewBinding(PersonalSettingActivity target) {
    // The one-argument form binds against the window's decor view, so every ID is looked up across
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalSettingActivity_ViewBinding(final PersonalSettingActivity target, View source) {
    this.target = target;

    View view;
    // tv_modify_nickname is both a bound field and a click source, so one lookup serves both; the
    // other three click views are kept only for their listeners.
    view = Utils.findRequiredView(source, R.id.tv_modify_nickname, "field 'tv_modify_nickname' and method 'onViewClicked'");
    target.tv_modify_nickname = Utils.castView(view, R.id.tv_modify_nickname, "field 'tv_modify_nickname'", TextView.class);
    view7f09048a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_user_profile = Utils.findRequiredViewAsType(source, R.id.iv_user_profile, "field 'iv_user_profile'", ImageView.class);
    target.tv_bind_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_number, "field 'tv_bind_phone_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_personal_logout, "method 'onViewClicked'");
    view7f090086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_modify_pw, "method 'onViewClicked'");
    view7f0904d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify_avatar_icon, "method 'onViewClicked'");
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalSettingActivity target = this.target;
    // A second call finds target null and throws, so unbind must run exactly once for each
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_modify_nickname = null;
    target.iv_user_profile = null;
    target.tv_bind_phone_number = null;

    view7f09048a.setOnClickListener(null);
    view7f09048a = null;
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f0904d1.setOnClickListener(null);
    view7f0904d1 = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
  }
}
