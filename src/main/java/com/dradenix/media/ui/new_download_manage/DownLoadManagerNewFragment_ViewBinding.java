/*
 * Connects DownLoadManagerNewFragment to its layout. The constructor finds each required view by
 * id and stores it in the matching fragment field. It gives the add icon and the old-version view
 * debouncing click listeners that forward to onViewClicked. Both clickable views are kept here so
 * unbind can remove their listeners; unbind also clears the fragment fields.
 */
package com.dradenix.media.ui.new_download_manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class DownLoadManagerNewFragment_ViewBinding implements Unbinder {
    private DownLoadManagerNewFragment target;
    private View addView;
    private View oldVersionView;

    public DownLoadManagerNewFragment_ViewBinding(final DownLoadManagerNewFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fragment_download_manage_add, "field 'fragmentDownloadManageAdd' and method 'onViewClicked'");
        target.fragmentDownloadManageAdd = Utils.castView(view, R.id.fragment_download_manage_add, "field 'fragmentDownloadManageAdd'", ImageView.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fragmentDownloadManageProgressFree = Utils.findRequiredViewAsType(source, R.id.fragment_download_manage_progress_free, "field 'fragmentDownloadManageProgressFree'", ProgressBar.class);
        target.fragmentDownloadManageSpaceAvailableText = Utils.findRequiredViewAsType(source, R.id.fragment_download_manage_space_available_text, "field 'fragmentDownloadManageSpaceAvailableText'", TextView.class);
        target.fragmentDownloadManageSpaceAvailable = Utils.findRequiredViewAsType(source, R.id.fragment_download_manage_space_available, "field 'fragmentDownloadManageSpaceAvailable'", TextView.class);
        // The old-version view is only a click target and fills no fragment field.
        view = Utils.findRequiredView(source, R.id.fragment_download_manage_old_version, "method 'onViewClicked'");
        oldVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DownLoadManagerNewFragment target = this.target;
        // target is nulled on the first unbind, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.fragmentDownloadManageAdd = null;
        target.fragmentDownloadManageProgressFree = null;
        target.fragmentDownloadManageSpaceAvailableText = null;
        target.fragmentDownloadManageSpaceAvailable = null;

        addView.setOnClickListener(null);
        addView = null;
        oldVersionView.setOnClickListener(null);
        oldVersionView = null;
    }
}
