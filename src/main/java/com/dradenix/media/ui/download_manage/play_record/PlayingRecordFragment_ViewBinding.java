/*
 * Connects a PlayingRecordFragment to views found under a given source view. The constructor looks
 * up each required view, stores it in the fragment's fields, and makes three buttons send their
 * clicks to the fragment's single onViewClicked(View) handler. The clicked buttons are also kept
 * in this object's own fields, so unbind can still reach them after the fragment fields are
 * cleared. unbind reverses all of this and may run only once.
 */
package com.dradenix.media.ui.download_manage.play_record;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class PlayingRecordFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null and uses that null to reject a
   * second call.
   */
  private PlayingRecordFragment target;

  /**
   * Held only so unbind can remove the select-all button's listener; the next two fields do the
   * same for the delete and edit buttons.
   */
  private View view7f090137;

  private View view7f090133;

  private View view7f090132;

  public PlayingRecordFragment_ViewBinding(final PlayingRecordFragment target, View source) {
    this.target = target;

    View view;
    target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
    target.fragmentPlayRecordLv = Utils.findRequiredViewAsType(source, R.id.fragment_play_record_lv, "field 'fragmentPlayRecordLv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edit_select_all_btn, "field 'editSelectAllBtn' and method 'onViewClicked'");
    target.editSelectAllBtn = Utils.castView(view, R.id.edit_select_all_btn, "field 'editSelectAllBtn'", Button.class);
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the fragment's one handler can tell the three
        // buttons apart by that view.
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
    PlayingRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLay = null;
    target.fragmentPlayRecordLv = null;
    target.editSelectAllBtn = null;
    target.editDeleteBtn = null;
    target.editBtn = null;
    target.downloadEditLayout = null;

    // Listeners are removed through these saved references because the fragment fields were nulled
    // above. Removing them also lets go of the fragment that each anonymous listener captured.
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f090133.setOnClickListener(null);
    view7f090133 = null;
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
  }
}
