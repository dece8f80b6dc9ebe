/*
 * Binds the fragment's loading layout, list, delete button and edit bar from the inflated view to
 * its fields, and sends clicks on the delete button to onViewClicked. unbind reverses this, and
 * after that the instance cannot be used again.
 */
package com.dradenix.media.ui.new_download_manage.play_like;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class LikeRecordFragment_ViewBinding implements Unbinder {
  private LikeRecordFragment target;

  private View editDeleteBtnView;

  /**
   * Each required lookup throws when the id is missing from source or has the wrong view type, so
   * the layout must contain all four views.
   */
  public LikeRecordFragment_ViewBinding(final LikeRecordFragment target, View source) {
    this.target = target;

    target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
    target.fragmentPlayRecordLv = Utils.findRequiredViewAsType(source, R.id.fragment_play_record_lv, "field 'fragmentPlayRecordLv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edit_delete_btn_new, "field 'editDeleteBtn' and method 'onViewClicked'");
    target.editDeleteBtn = Utils.castView(view, R.id.edit_delete_btn_new, "field 'editDeleteBtn'", Button.class);
    // The button is kept here so unbind can remove its click listener after the target's fields
    // are cleared.
    editDeleteBtnView = view;
    // The debouncing listener ignores repeated taps that arrive in quick succession, which
    // prevents duplicate delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downloadEditLayout = Utils.findRequiredViewAsType(source, R.id.download_edit_layout_new, "field 'downloadEditLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LikeRecordFragment target = this.target;
    // A second call to unbind throws because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLay = null;
    target.fragmentPlayRecordLv = null;
    target.editDeleteBtn = null;
    target.downloadEditLayout = null;

    editDeleteBtnView.setOnClickListener(null);
    editDeleteBtnView = null;
  }
}
