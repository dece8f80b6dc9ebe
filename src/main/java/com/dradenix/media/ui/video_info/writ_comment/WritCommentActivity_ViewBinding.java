/*
 * Binds WritCommentActivity's toolbar text, comment box and tip views by id and makes the toolbar
 * text call onViewClicked; unbind reverses this once and throws IllegalStateException on a second
 * call.
 */
package com.dradenix.media.ui.video_info.writ_comment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class WritCommentActivity_ViewBinding implements Unbinder {
  private WritCommentActivity target;

  /**
   * view7f09044f keeps the toolbar text view so unbind can detach its listener after the field is
   * cleared.
   */
  private View view7f09044f;

  @UiThread
  public WritCommentActivity_ViewBinding(WritCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WritCommentActivity_ViewBinding(final WritCommentActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar's right text is the commit button: found once, cast to TextView for the field,
    // and given the debounced click listener.
    view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onViewClicked'");
    target.toolbarRightTv = Utils.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    view7f09044f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.writeCommentEd = Utils.findRequiredViewAsType(source, R.id.write_comment_ed, "field 'writeCommentEd'", EditText.class);
    target.writeCommentTip = Utils.findRequiredViewAsType(source, R.id.write_comment_tip, "field 'writeCommentTip'", TextView.class);
  }

  @Override
  public void unbind() {
    WritCommentActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarRightTv = null;
    target.writeCommentEd = null;
    target.writeCommentTip = null;

    view7f09044f.setOnClickListener(null);
    view7f09044f = null;
  }
}
