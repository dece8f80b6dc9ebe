/*
 * Binds the active-downloads fragment to its layout: required views are found under source by id,
 * cast to their expected types and stored in the fragment. Five clickable views, two of them
 * LinearLayouts rather than Buttons, send clicks to one onViewClicked method on the fragment.
 * unbind reverses this once, clearing the fragment's fields and removing each listener, and throws
 * if it is called again.
 */
package com.dradenix.media.ui.download_manage.down_new;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class NewDownFragment_ViewBinding implements Unbinder {
    /**
     * Kept non-null only between construction and unbind; its null state marks the bindings as
     * already released.
     */
    private NewDownFragment target;

    /**
     * References to the five views that carry listeners, held separately so unbind can detach each
     * one after the fragment's fields have been nulled.
     */
    private View editStopAllView;
    private View editSelectAllView;
    private View editDeleteView;
    private View editView;
    private View editExportView;

    public NewDownFragment_ViewBinding(final NewDownFragment target, View source) {
        this.target = target;

        target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
        // Fails with an exception if the list view is missing or not a RecyclerView, so a layout
        // without it is rejected at bind time rather than later.
        target.fragmentOfflineLv = Utils.findRequiredViewAsType(source, R.id.fragment_offline_lv, "field 'fragmentOfflineLv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.edit_stop_all_btn, "field 'editStopAllBtn' and method 'onViewClicked'");
        // The stop-all control is a LinearLayout, so castView checks against that class; a Button
        // here would throw.
        target.editStopAllBtn = Utils.castView(view, R.id.edit_stop_all_btn, "field 'editStopAllBtn'", LinearLayout.class);
        editStopAllView = view;
        // The debouncing listener drops a click that arrives too soon after a previous one, and
        // forwards the accepted click with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_select_all_btn, "field 'editSelectAllBtn' and method 'onViewClicked'");
        target.editSelectAllBtn = Utils.castView(view, R.id.edit_select_all_btn, "field 'editSelectAllBtn'", Button.class);
        editSelectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_delete_btn, "field 'editDeleteBtn' and method 'onViewClicked'");
        target.editDeleteBtn = Utils.castView(view, R.id.edit_delete_btn, "field 'editDeleteBtn'", Button.class);
        editDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_btn, "field 'editBtn' and method 'onViewClicked'");
        target.editBtn = Utils.castView(view, R.id.edit_btn, "field 'editBtn'", Button.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This plain view gets no listener, so unbind only has to null its field.
        target.downloadEditLayout = Utils.findRequiredViewAsType(source, R.id.download_edit_layout, "field 'downloadEditLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.edit_export, "field 'editExport' and method 'onViewClicked'");
        // Like the stop-all control, the export control is cast to LinearLayout, not Button.
        target.editExport = Utils.castView(view, R.id.edit_export, "field 'editExport'", LinearLayout.class);
        editExportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewDownFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The fragment reference is cleared before the field clean-up, so any later unbind call
        // hits the guard above.
        this.target = null;

        target.loadingLay = null;
        target.fragmentOfflineLv = null;
        target.editStopAllBtn = null;
        target.editSelectAllBtn = null;
        target.editDeleteBtn = null;
        target.editBtn = null;
        target.downloadEditLayout = null;
        target.editExport = null;

        // Removing the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer keep it reachable.
        editStopAllView.setOnClickListener(null);
        editStopAllView = null;
        editSelectAllView.setOnClickListener(null);
        editSelectAllView = null;
        editDeleteView.setOnClickListener(null);
        editDeleteView = null;
        editView.setOnClickListener(null);
        editView = null;
        editExportView.setOnClickListener(null);
        editExportView = null;
    }
}
