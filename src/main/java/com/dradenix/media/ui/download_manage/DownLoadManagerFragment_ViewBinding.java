/*
 * Binds the fragment's ButterKnife fields by looking up each view by id in the inflated root and
 * storing it on the fragment. A lookup throws if the view is missing or has the wrong type. The
 * add button also gets a debouncing click listener that calls onViewClicked. unbind nulls the
 * fields, removes that listener and may run only once.
 */
package com.dradenix.media.ui.download_manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;
import com.dradenix.media.utils.views.tablayout.TabLayout;

public class DownLoadManagerFragment_ViewBinding implements Unbinder {
    private DownLoadManagerFragment target;

    /**
     * Keeps the add button's view so unbind can remove its listener after the fragment field is
     * already null.
     */
    private View fragmentDownloadManageAddView;

    public DownLoadManagerFragment_ViewBinding(final DownLoadManagerFragment target, View source) {
        this.target = target;

        target.fragmentDownloadManageTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_download_manage_tabLayout, "field 'fragmentDownloadManageTabLayout'", TabLayout.class);
        View view = Utils.findRequiredView(source, R.id.fragment_download_manage_add, "field 'fragmentDownloadManageAdd' and method 'onViewClicked'");
        target.fragmentDownloadManageAdd = Utils.castView(view, R.id.fragment_download_manage_add, "field 'fragmentDownloadManageAdd'", ImageView.class);
        fragmentDownloadManageAddView = view;
        // The click goes through ButterKnife's debouncing listener before onViewClicked, which
        // then applies its own ClickTooQucik check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.fragmentDownloadManageViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_download_manage_viewpager, "field 'fragmentDownloadManageViewpager'", ViewPager.class);
        target.fragmentDownloadManageProgressFree = Utils.findRequiredViewAsType(source, R.id.fragment_download_manage_progress_free, "field 'fragmentDownloadManageProgressFree'", ProgressBar.class);
        target.fragmentDownloadManageSpaceAvailableText = Utils.findRequiredViewAsType(source, R.id.fragment_download_manage_space_available_text, "field 'fragmentDownloadManageSpaceAvailableText'", TextView.class);
        target.fragmentDownloadManageSpaceAvailable = Utils.findRequiredViewAsType(source, R.id.fragment_download_manage_space_available, "field 'fragmentDownloadManageSpaceAvailable'", TextView.class);
        target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DownLoadManagerFragment target = this.target;
        // target is nulled on the first call, so a second unbind finds null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fragmentDownloadManageTabLayout = null;
        target.fragmentDownloadManageAdd = null;
        target.fragmentDownloadManageViewpager = null;
        target.fragmentDownloadManageProgressFree = null;
        target.fragmentDownloadManageSpaceAvailableText = null;
        target.fragmentDownloadManageSpaceAvailable = null;
        target.loadingLay = null;

        // Removing the listener makes the button stop calling back into the fragment after
        // unbinding.
        fragmentDownloadManageAddView.setOnClickListener(null);
        fragmentDownloadManageAddView = null;
    }
}
