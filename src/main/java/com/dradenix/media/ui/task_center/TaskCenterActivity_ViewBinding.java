/*
 * Connects TaskCenterActivity to its layout: each annotated field is looked up by id and cast to
 * its declared type, and eleven clickable views get a listener that forwards to onViewClicked.
 * Every lookup is required, so a missing id or a view of another type throws at bind time with a
 * message naming the field or method. The clickable views are kept in private fields because three
 * of them have no field in the activity, and unbind needs all of them to remove their listeners
 * and drop references to the activity.
 */
package com.dradenix.media.ui.task_center;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private TaskCenterActivity target;

  /**
   * Each of these view fields exists only so that unbind can detach that view's click listener.
   */
  private View viewTaskCore;

  private View viewTaskMoney;

  private View viewShareTodo;

  private View viewPlayTodo;

  private View viewDownTodo;

  private View viewCollTodo;

  private View viewAdTodo;

  private View viewSignTodo;

  private View viewInviteTodo;

  private View viewToMoney;

  private View viewToCore;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's current content
   * can be reached.
   */
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
    this.target = target;

    View view;
    target.taskCenterContent = Utils.findRequiredViewAsType(source, R.id.task_center_content, "field 'taskCenterContent'", LinearLayout.class);
    // The description string goes into the exception message if the view is missing, naming both
    // the field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.task_core, "field 'taskCore' and method 'onViewClicked'");
    // castView checks the type separately, so a view with the right id but another class fails
    // with a message naming the field instead of a bare ClassCastException.
    target.taskCore = Utils.castView(view, R.id.task_core, "field 'taskCore'", TextView.class);
    viewTaskCore = view;
    // The debouncing listener drops a click that arrives before the re-enable, posted to the main
    // thread after the previous click, has run. The flag is shared by all such listeners, so a
    // quick double tap on any of these views calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskCoreInclude = Utils.findRequiredViewAsType(source, R.id.task_core_include, "field 'taskCoreInclude'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.task_money, "field 'taskMoney' and method 'onViewClicked'");
    target.taskMoney = Utils.castView(view, R.id.task_money, "field 'taskMoney'", TextView.class);
    viewTaskMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskMoneyInclude = Utils.findRequiredViewAsType(source, R.id.task_money_include, "field 'taskMoneyInclude'", LinearLayout.class);
    target.taskCenterIcon = Utils.findRequiredViewAsType(source, R.id.task_center_icon, "field 'taskCenterIcon'", ImageView.class);
    target.taskMsgImport = Utils.findRequiredViewAsType(source, R.id.task_msg_import, "field 'taskMsgImport'", TextView.class);
    target.taskCoreNum = Utils.findRequiredViewAsType(source, R.id.task_core_num, "field 'taskCoreNum'", TextView.class);
    target.taskMoneyNum = Utils.findRequiredViewAsType(source, R.id.task_money_num, "field 'taskMoneyNum'", TextView.class);
    target.shareMsg = Utils.findRequiredViewAsType(source, R.id.task_share_msg, "field 'shareMsg'", TextView.class);
    target.playMsg = Utils.findRequiredViewAsType(source, R.id.task_play_msg, "field 'playMsg'", TextView.class);
    target.downMsg = Utils.findRequiredViewAsType(source, R.id.task_down_msg, "field 'downMsg'", TextView.class);
    target.collMsg = Utils.findRequiredViewAsType(source, R.id.task_coll_msg, "field 'collMsg'", TextView.class);
    target.adMsg = Utils.findRequiredViewAsType(source, R.id.task_ad_msg, "field 'adMsg'", TextView.class);
    target.taskMoneyCore = Utils.findRequiredViewAsType(source, R.id.task_money_core, "field 'taskMoneyCore'", TextView.class);
    target.taskMoneyInvite = Utils.findRequiredViewAsType(source, R.id.task_money_invite, "field 'taskMoneyInvite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.task_share_todo, "field 'shareTodo' and method 'onViewClicked'");
    target.shareTodo = Utils.castView(view, R.id.task_share_todo, "field 'shareTodo'", Button.class);
    viewShareTodo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_play_todo, "field 'playTodo' and method 'onViewClicked'");
    target.playTodo = Utils.castView(view, R.id.task_play_todo, "field 'playTodo'", Button.class);
    viewPlayTodo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_down_todo, "field 'downTodo' and method 'onViewClicked'");
    target.downTodo = Utils.castView(view, R.id.task_down_todo, "field 'downTodo'", Button.class);
    viewDownTodo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_coll_todo, "field 'collTodo' and method 'onViewClicked'");
    target.collTodo = Utils.castView(view, R.id.task_coll_todo, "field 'collTodo'", Button.class);
    viewCollTodo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_ad_todo, "field 'adTodo' and method 'onViewClicked'");
    target.adTodo = Utils.castView(view, R.id.task_ad_todo, "field 'adTodo'", Button.class);
    viewAdTodo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_sign_todo, "field 'signTodo' and method 'onViewClicked'");
    target.signTodo = Utils.castView(view, R.id.task_sign_todo, "field 'signTodo'", Button.class);
    viewSignTodo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskCenterLayout = Utils.findRequiredViewAsType(source, R.id.task_center_layout, "field 'taskCenterLayout'", LinearLayout.class);
    // These three views have no field in the activity; they are found only to attach the click
    // handler, and the private field is what keeps them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.task_invite_todo, "method 'onViewClicked'");
    viewInviteTodo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_to_money, "method 'onViewClicked'");
    viewToMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_to_core, "method 'onViewClicked'");
    viewToCore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskCenterActivity target = this.target;
    // target is cleared before anything else, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.taskCenterContent = null;
    target.taskCore = null;
    target.taskCoreInclude = null;
    target.taskMoney = null;
    target.taskMoneyInclude = null;
    target.taskCenterIcon = null;
    target.taskMsgImport = null;
    target.taskCoreNum = null;
    target.taskMoneyNum = null;
    target.shareMsg = null;
    target.playMsg = null;
    target.downMsg = null;
    target.collMsg = null;
    target.adMsg = null;
    target.taskMoneyCore = null;
    target.taskMoneyInvite = null;
    target.shareTodo = null;
    target.playTodo = null;
    target.downTodo = null;
    target.collTodo = null;
    target.adTodo = null;
    target.signTodo = null;
    target.taskCenterLayout = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener; each view field is then cleared.
    viewTaskCore.setOnClickListener(null);
    viewTaskCore = null;
    viewTaskMoney.setOnClickListener(null);
    viewTaskMoney = null;
    viewShareTodo.setOnClickListener(null);
    viewShareTodo = null;
    viewPlayTodo.setOnClickListener(null);
    viewPlayTodo = null;
    viewDownTodo.setOnClickListener(null);
    viewDownTodo = null;
    viewCollTodo.setOnClickListener(null);
    viewCollTodo = null;
    viewAdTodo.setOnClickListener(null);
    viewAdTodo = null;
    viewSignTodo.setOnClickListener(null);
    viewSignTodo = null;
    viewInviteTodo.setOnClickListener(null);
    viewInviteTodo = null;
    viewToMoney.setOnClickListener(null);
    viewToMoney = null;
    viewToCore.setOnClickListener(null);
    viewToCore = null;
  }
}
