/*
 * Binds EditTextDialog's text field and wires its cancel and OK views to onViewClicked, and unbind
 * undoes both. Clicks pass through DebouncingOnClickListener, which drops rapid repeat clicks. The
 * two view references are kept only so unbind can remove their listeners.
 */
package com.dradenix.media.utils.views;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class EditTextDialog_ViewBinding implements Unbinder {
  private EditTextDialog target;

  private View dialogEditTextCancel;

  private View dialogEditTextOk;

  public EditTextDialog_ViewBinding(final EditTextDialog target, View source) {
    this.target = target;

    target.dialogEditTextEd = Utils.findRequiredViewAsType(source, R.id.dialog_edit_text_ed, "field 'dialogEditTextEd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_edit_text_cancel, "method 'onViewClicked'");
    dialogEditTextCancel = view;
    // Passes the clicked view on, so one handler serves both buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_edit_text_ok, "method 'onViewClicked'");
    dialogEditTextOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditTextDialog target = this.target;
    // Unbinding twice throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogEditTextEd = null;

    dialogEditTextCancel.setOnClickListener(null);
    dialogEditTextCancel = null;
    dialogEditTextOk.setOnClickListener(null);
    dialogEditTextOk = null;
  }
}
