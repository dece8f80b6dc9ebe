/*
 * Binds a LocalPaiXuDialog to views found under a source view: two clickable LinearLayouts and its
 * main dialog layout. Clicks on both clickable layouts go to the same onViewClicked handler
 * through debounced listeners. unbind clears the dialog's view fields and removes both listeners,
 * and it can run only once.
 */
package com.dradenix.media.ui.local_video;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class LocalPaiXuDialog_ViewBinding implements Unbinder {
  private LocalPaiXuDialog target;

  private View llayout01View;

  private View llayout02View;

  public LocalPaiXuDialog_ViewBinding(final LocalPaiXuDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source tree; the text names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.llayout01, "field 'llayout01' and method 'onViewClicked'");
    target.llayout01 = Utils.castView(view, R.id.llayout01, "field 'llayout01'", LinearLayout.class);
    llayout01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout02, "field 'llayout02' and method 'onViewClicked'");
    target.llayout02 = Utils.castView(view, R.id.llayout02, "field 'llayout02'", LinearLayout.class);
    llayout02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainDialogLayout = Utils.findRequiredViewAsType(source, R.id.main_dialog_layout, "field 'mainDialogLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LocalPaiXuDialog target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llayout01 = null;
    target.llayout02 = null;
    target.mainDialogLayout = null;

    llayout01View.setOnClickListener(null);
    llayout01View = null;
    llayout02View.setOnClickListener(null);
    llayout02View = null;
  }
}
