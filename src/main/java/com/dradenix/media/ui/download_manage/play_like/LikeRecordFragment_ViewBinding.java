/*
 * Binds a fragment to its layout by finding a loading layout, a list, an edit layout and three
 * edit buttons in a source view and storing them in the fragment's fields. Clicks on all three
 * buttons go to the fragment's one onViewClicked handler. The constructor binds, and unbind clears
 * both the fields and the listeners, and may run only once.
 */
package com.dradenix.media.ui.download_manage.play_like;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class LikeRecordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private LikeRecordFragment target;

  /**
   * Each of these three fields holds one button view so that unbind can detach its listener.
   */
  private View view7f090133;

  private View view7f090137;

  private View view7f090132;

  public LikeRecordFragment_ViewBinding(final LikeRecordFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is absent from the
    // source view.
    target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
    target.fragmentPlayRecordLv = Utils.findRequiredViewAsType(source, R.id.fragment_play_record_lv, "field 'fragmentPlayRecordLv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edit_select_all_btn, "field 'editSelectAllBtn' and method 'onViewClicked'");
    target.editSelectAllBtn = Utils.castView(view, R.id.edit_select_all_btn, "field 'editSelectAllBtn'", Button.class);
    view7f090137 = view;
    // Debouncing drops a click that arrives while an earlier click is still pending, so a double
    // tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share this handler, so the fragment tells them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_delete_btn, "field 'editDeleteBtn' and method 'onViewClicked'");
    target.editDeleteBtn = Utils.castView(view, R.id.edit_delete_btn, "field 'editDeleteBtn'", Button.class);
    view7f090133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'editBtn' and method 'onViewClicked'");
    target.editBtn = Utils.castView(view, R.id.edit_btn, "field 'editBtn'", Button.class);
    view7f090132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downloadEditLayout = Utils.findRequiredViewAsType(source, R.id.download_edit_layout, "field 'downloadEditLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LikeRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLay = null;
    target.fragmentPlayRecordLv = null;
    target.editSelectAllBtn = null;
    target.editDeleteBtn = null;
    target.editBtn = null;
    target.downloadEditLayout = null;

    // The listeners are removed through the saved views because the fragment's matching fields
    // were already set to null above.
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f090133.setOnClickListener(null);
    view7f090133 = null;
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
  }
}
