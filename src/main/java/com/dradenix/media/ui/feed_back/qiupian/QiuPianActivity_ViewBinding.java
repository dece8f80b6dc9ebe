/*
 * Binds the activity's RecyclerView and loading layout to views looked up by id in a source view,
 * which is the window's decor view when none is given. unbind releases both fields, and a second
 * unbind throws IllegalStateException.
 */
package com.dradenix.media.ui.feed_back.qiupian;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class QiuPianActivity_ViewBinding implements Unbinder {
  private QiuPianActivity target;

  public QiuPianActivity_ViewBinding(QiuPianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QiuPianActivity_ViewBinding(QiuPianActivity target, View source) {
    this.target = target;

    target.netResourceItemRv = Utils.findRequiredViewAsType(source, R.id.recommend_more_rv, "field 'netResourceItemRv'", RecyclerView.class);
    target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QiuPianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netResourceItemRv = null;
    target.loadingLay = null;
  }
}
