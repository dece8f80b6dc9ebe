/*
 * Binds the play-record fragment's loading layout, record list, edit/delete button and edit layout
 * into the fragment's fields. It also sends clicks on the edit/delete button to the fragment's
 * onViewClicked. The constructor looks up each view under the given root and fails if one is
 * missing or has the wrong type. Unbind undoes this once, clearing the fields and the click
 * listener so the fragment no longer holds the views.
 */
package com.dradenix.media.ui.new_download_manage.play_record;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class PlayingRecordFragment_ViewBinding implements Unbinder {
    private PlayingRecordFragment target;

    /**
     * Kept here so unbind can still detach the click listener after the fragment's own button
     * field has been cleared.
     */
    private View editDeleteBtnView;

    public PlayingRecordFragment_ViewBinding(final PlayingRecordFragment target, View source) {
        this.target = target;

        target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
        target.fragmentPlayRecordLv = Utils.findRequiredViewAsType(source, R.id.fragment_play_record_lv, "field 'fragmentPlayRecordLv'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.edit_delete_btn_new, "field 'editDeleteBtn' and method 'onViewClicked'");
        target.editDeleteBtn = Utils.castView(view, R.id.edit_delete_btn_new, "field 'editDeleteBtn'", Button.class);
        editDeleteBtnView = view;
        // The debouncing listener ignores taps that arrive before an earlier tap has been handled,
        // so a quick burst reaches onViewClicked only once.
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
        PlayingRecordFragment target = this.target;
        // A second unbind call fails here instead of clearing nulls again.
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
