/*
 * Binds ZfbActivity's two input fields and save label and routes the label's clicks to
 * onViewClicked, then undoes all of it in unbind. The one-argument constructor searches the
 * window's decor view. The click view is kept so unbind can detach its listener. Clearing target
 * makes a second unbind throw IllegalStateException.
 */
package com.dradenix.media.ui.zfb_msg;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class ZfbActivity_ViewBinding implements Unbinder {
  private ZfbActivity target;

  private View toolbarRightTvView;

  public ZfbActivity_ViewBinding(ZfbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZfbActivity_ViewBinding(final ZfbActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming the field and method it
    // was needed for.
    view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onViewClicked'");
    target.toolbarRightTv = Utils.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    toolbarRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zfbName = Utils.findRequiredViewAsType(source, R.id.zfb_name, "field 'zfbName'", EditText.class);
    target.zfbNumber = Utils.findRequiredViewAsType(source, R.id.zfb_number, "field 'zfbNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    ZfbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarRightTv = null;
    target.zfbName = null;
    target.zfbNumber = null;

    toolbarRightTvView.setOnClickListener(null);
    toolbarRightTvView = null;
  }
}
