/*
 * Wires InputXYPointDialog to its inflated layout. The constructor looks up the four EditText
 * fields and the two buttons, failing if any required view is missing, and routes both button
 * clicks to onViewClicked. unbind reverses all of this and can run only once per binding.
 */
package com.dradenix.media.utils.views;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class InputXYPointDialog_ViewBinding implements Unbinder {
	private InputXYPointDialog target;

	private View view7f09010b;
	private View view7f09010e;

	@UiThread
	public InputXYPointDialog_ViewBinding(final InputXYPointDialog target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is absent or the view is not an EditText, so a
		// layout change shows up at bind time.
		target.dialogRemoveWatermarkXEd = Utils.findRequiredViewAsType(source, R.id.dialog_remove_watermark_x_ed, "field 'dialogRemoveWatermarkXEd'", EditText.class);
		target.dialogRemoveWatermarkYEd = Utils.findRequiredViewAsType(source, R.id.dialog_remove_watermark_y_ed, "field 'dialogRemoveWatermarkYEd'", EditText.class);
		target.dialogRemoveWatermarkWEd = Utils.findRequiredViewAsType(source, R.id.dialog_remove_watermark_W_ed, "field 'dialogRemoveWatermarkWEd'", EditText.class);
		target.dialogRemoveWatermarkHEd = Utils.findRequiredViewAsType(source, R.id.dialog_remove_watermark_h_ed, "field 'dialogRemoveWatermarkHEd'", EditText.class);
		view = Utils.findRequiredView(source, R.id.dialog_remove_watermark_cancel, "method 'onViewClicked'");
		view7f09010b = view;
		// DebouncingOnClickListener ignores rapid repeat taps, so one tap on confirm is not
		// handled twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.dialog_remove_watermark_ok, "method 'onViewClicked'");
		view7f09010e = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		InputXYPointDialog target = this.target;
		// A second call throws here, which is why the dialog must unbind only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.dialogRemoveWatermarkXEd = null;
		target.dialogRemoveWatermarkYEd = null;
		target.dialogRemoveWatermarkWEd = null;
		target.dialogRemoveWatermarkHEd = null;

		// Listeners are removed so the buttons no longer hold the dialog after its view is
		// destroyed.
		view7f09010b.setOnClickListener(null);
		view7f09010b = null;
		view7f09010e.setOnClickListener(null);
		view7f09010e = null;
	}
}
