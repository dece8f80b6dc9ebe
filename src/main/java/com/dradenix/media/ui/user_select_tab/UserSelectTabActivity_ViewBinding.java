/*
 * Binds the activity's views by id and routes clicks on the toolbar's right label to
 * onViewClicked. It uses ButterKnife's debouncing listener, which filters rapid repeat taps.
 * Unbinding clears the view fields and the listener so the activity's views are no longer
 * referenced.
 */
package com.dradenix.media.ui.user_select_tab;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class UserSelectTabActivity_ViewBinding implements Unbinder {
  private UserSelectTabActivity target;

  private View toolbarRightTvView;

  public UserSelectTabActivity_ViewBinding(UserSelectTabActivity target) {
    // With no source view given, lookups search the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserSelectTabActivity_ViewBinding(final UserSelectTabActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the message text names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onViewClicked'");
    target.toolbarRightTv = Utils.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    // The view is kept so unbind can detach its click listener.
    toolbarRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.user_select_tab_num = Utils.findRequiredViewAsType(source, R.id.user_select_tab_num, "field 'user_select_tab_num'", TextView.class);
    target.user_select_tag_all_add_msg = Utils.findRequiredViewAsType(source, R.id.user_select_tag_all_add_msg, "field 'user_select_tag_all_add_msg'", TextView.class);
    target.userSelectTabDeleteRv = Utils.findRequiredViewAsType(source, R.id.user_select_tab_delete_rv, "field 'userSelectTabDeleteRv'", RecyclerView.class);
    target.userSelectTabAddRv = Utils.findRequiredViewAsType(source, R.id.user_select_tab_add_rv, "field 'userSelectTabAddRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserSelectTabActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarRightTv = null;
    target.user_select_tab_num = null;
    target.user_select_tag_all_add_msg = null;
    target.userSelectTabDeleteRv = null;
    target.userSelectTabAddRv = null;

    toolbarRightTvView.setOnClickListener(null);
    toolbarRightTvView = null;
  }
}
