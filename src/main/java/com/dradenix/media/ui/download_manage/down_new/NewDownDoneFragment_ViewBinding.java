/*
 * Binds the finished-downloads fragment to its layout by finding each required view under source
 * by id, storing it in the fragment's fields, and routing clicks on three buttons to the
 * fragment's onViewClicked. The constructor must run after the layout exists, and unbind is meant
 * to be called once, when the fragment's views are torn down; it clears the fields and detaches
 * the listeners.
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

public class NewDownDoneFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind, which sets it to null and uses that null to detect a
     * second call.
     */
    private NewDownDoneFragment target;

    /**
     * Clickable views are kept here, apart from the fragment's fields, so unbind can still reach
     * them to remove their listeners after those fields are cleared.
     */
    private View editSelectAllView;
    private View editDeleteView;
    private View editView;

    public NewDownDoneFragment_ViewBinding(final NewDownDoneFragment target, View source) {
        this.target = target;

        // Throws if no view with this id exists under source or if it is not a LinearLayout; the
        // quoted text names the field in that error message.
        target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
        target.fragmentDownloadDoneLv = Utils.findRequiredViewAsType(source, R.id.fragment_download_done_lv, "field 'fragmentDownloadDoneLv'", RecyclerView.class);
        View view;
        // Finding and casting are done in two steps so the same view can be stored, typed, in the
        // fragment and also receive a click listener.
        view = Utils.findRequiredView(source, R.id.edit_select_all_btn, "field 'editSelectAllBtn' and method 'onViewClicked'");
        target.editSelectAllBtn = Utils.castView(view, R.id.edit_select_all_btn, "field 'editSelectAllBtn'", Button.class);
        editSelectAllView = view;
        // Every bound button calls the same onViewClicked with the clicked view, so that method
        // must tell the buttons apart from its argument.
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
        target.downloadEditLayout = Utils.findRequiredViewAsType(source, R.id.download_edit_layout, "field 'downloadEditLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewDownDoneFragment target = this.target;
        // A second call to unbind throws here instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingLay = null;
        target.fragmentDownloadDoneLv = null;
        target.editSelectAllBtn = null;
        target.editDeleteBtn = null;
        target.editBtn = null;
        target.downloadEditLayout = null;

        // Each listener captures the fragment, so detaching it releases that reference from views
        // that may outlive the fragment.
        editSelectAllView.setOnClickListener(null);
        editSelectAllView = null;
        editDeleteView.setOnClickListener(null);
        editDeleteView = null;
        editView.setOnClickListener(null);
        editView = null;
    }
}
