/*
 * Binds the views of a DownloadDoneFragment from an inflated layout and later releases them. The
 * constructor looks up each required view by id and stores it on the fragment's fields. For the
 * three edit buttons it also keeps the view locally and attaches a debounced click listener that
 * forwards to the fragment's onViewClicked. unbind is expected once after construction; it clears
 * the fragment fields and detaches those listeners, and a second call throws.
 */
package com.dradenix.media.ui.download_manage.download_done;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class DownloadDoneFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private DownloadDoneFragment target;

  /**
   * Kept apart from the fragment's button field so unbind can still reach the view to remove its
   * listener after that field is nulled.
   */
  private View viewEditSelectAllBtn;

  private View viewEditDeleteBtn;

  private View viewEditBtn;

  public DownloadDoneFragment_ViewBinding(final DownloadDoneFragment target, View source) {
    this.target = target;

    View view;
    target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
    target.fragmentDownloadDoneLv = Utils.findRequiredViewAsType(source, R.id.fragment_download_done_lv, "field 'fragmentDownloadDoneLv'", RecyclerView.class);
    // Fetched as a plain View first so one reference can be cast for the field, saved for unbind
    // and given a listener; the description names both field and method for the error raised when
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.edit_select_all_btn, "field 'editSelectAllBtn' and method 'onViewClicked'");
    target.editSelectAllBtn = Utils.castView(view, R.id.edit_select_all_btn, "field 'editSelectAllBtn'", Button.class);
    viewEditSelectAllBtn = view;
    // All three buttons call the same onViewClicked, which must tell them apart by the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_delete_btn, "field 'editDeleteBtn' and method 'onViewClicked'");
    target.editDeleteBtn = Utils.castView(view, R.id.edit_delete_btn, "field 'editDeleteBtn'", Button.class);
    viewEditDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'editBtn' and method 'onViewClicked'");
    target.editBtn = Utils.castView(view, R.id.edit_btn, "field 'editBtn'", Button.class);
    viewEditBtn = view;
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
    DownloadDoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later call fails at the check above.
    this.target = null;

    target.loadingLay = null;
    target.fragmentDownloadDoneLv = null;
    target.editSelectAllBtn = null;
    target.editDeleteBtn = null;
    target.editBtn = null;
    target.downloadEditLayout = null;

    // Uses the locally kept views because the fragment's button fields were already nulled above.
    viewEditSelectAllBtn.setOnClickListener(null);
    viewEditSelectAllBtn = null;
    viewEditDeleteBtn.setOnClickListener(null);
    viewEditDeleteBtn = null;
    viewEditBtn.setOnClickListener(null);
    viewEditBtn = null;
  }
}
