/*
 * Wires QiupianFragment's list, loading layout and title views from the given root into the
 * fragment's fields; each lookup fails if its id is missing or of another type. unbind nulls those
 * fields and works once.
 */
package com.dradenix.media.ui.qiupian_fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class QiupianFragment_ViewBinding implements Unbinder {
  private QiupianFragment target;

  public QiupianFragment_ViewBinding(QiupianFragment target, View source) {
    this.target = target;

    target.netResourceItemRv = Utils.findRequiredViewAsType(source, R.id.recommend_more_rv, "field 'netResourceItemRv'", RecyclerView.class);
    target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  public void unbind() {
    QiupianFragment target = this.target;
    // A second call throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netResourceItemRv = null;
    target.loadingLay = null;
    target.titleName = null;
  }
}
