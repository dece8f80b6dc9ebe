/*
 * Binds LocalVideoByAlumFragment's views. The constructor looks up the RecyclerView and the
 * goto_bottom view in source and routes goto_bottom clicks to onViewClicked. unbind reverses this
 * and may be called only once.
 */
package com.dradenix.media.ui.local_video_by_alum;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class LocalVideoByAlumFragment_ViewBinding implements Unbinder {
  private LocalVideoByAlumFragment target;

  private View gotoBottomView;

  public LocalVideoByAlumFragment_ViewBinding(final LocalVideoByAlumFragment target, View source) {
    this.target = target;

    View view;
    // findRequired* throws when the id is missing from source, naming the field or method in its
    // message.
    target.localVideoRv = Utils.findRequiredViewAsType(source, R.id.local_video_rv, "field 'localVideoRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.goto_bottom, "method 'onViewClicked'");
    gotoBottomView = view;
    // The debouncing listener ignores a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LocalVideoByAlumFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localVideoRv = null;

    gotoBottomView.setOnClickListener(null);
    gotoBottomView = null;
  }
}
