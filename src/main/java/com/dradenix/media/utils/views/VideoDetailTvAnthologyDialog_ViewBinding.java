/*
 * Binds a VideoDetailTvAnthologyDialog to four views under source: a RecyclerView and three
 * buttons whose clicks all go to the dialog's single onViewClicked. The three clickable views are
 * also kept in this binding, so unbind can remove their listeners after nulling the dialog's
 * fields. Every lookup is required, so the constructor must run on a hierarchy that already
 * contains each id.
 */
package com.dradenix.media.utils.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class VideoDetailTvAnthologyDialog_ViewBinding implements Unbinder {
    private VideoDetailTvAnthologyDialog target;

    /**
     * These fields exist only to detach click listeners in unbind; the RecyclerView gets no
     * listener, so it needs no entry.
     */
    private View view2131296484;
    private View view2131296482;
    private View view2131296483;

    public VideoDetailTvAnthologyDialog_ViewBinding(final VideoDetailTvAnthologyDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.dialog_video_detail_tv_download_close, "field 'dialogVideoDetailTvDownloadClose' and method 'onViewClicked'");
        target.dialogVideoDetailTvDownloadClose = Utils.castView(view, R.id.dialog_video_detail_tv_download_close, "field 'dialogVideoDetailTvDownloadClose'", TextView.class);
        view2131296484 = view;
        // onViewClicked receives the clicked view, so the dialog tells the three buttons apart by
        // that view. The debouncing listener ignores clicks that arrive before its posted
        // re-enable runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.dialogVideoDetailTvDownloadRv = Utils.findRequiredViewAsType(source, R.id.dialog_video_detail_tv_download_rv, "field 'dialogVideoDetailTvDownloadRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.dialog_video_detail_tv_download_all, "field 'dialogVideoDetailTvDownloadAll' and method 'onViewClicked'");
        target.dialogVideoDetailTvDownloadAll = Utils.castView(view, R.id.dialog_video_detail_tv_download_all, "field 'dialogVideoDetailTvDownloadAll'", TextView.class);
        view2131296482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_video_detail_tv_go_download, "field 'dialogVideoDetailTvGoDownload' and method 'onViewClicked'");
        target.dialogVideoDetailTvGoDownload = Utils.castView(view, R.id.dialog_video_detail_tv_go_download, "field 'dialogVideoDetailTvGoDownload'", TextView.class);
        view2131296483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoDetailTvAnthologyDialog target = this.target;
        // Nulling target before the cleanup makes a repeated unbind throw instead of touching the
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogVideoDetailTvDownloadClose = null;
        target.dialogVideoDetailTvDownloadRv = null;
        target.dialogVideoDetailTvDownloadAll = null;
        target.dialogVideoDetailTvGoDownload = null;

        // Removing the listeners drops the anonymous classes that capture the dialog, so the views
        // no longer refer to it.
        view2131296484.setOnClickListener(null);
        view2131296484 = null;
        view2131296482.setOnClickListener(null);
        view2131296482 = null;
        view2131296483.setOnClickListener(null);
        view2131296483 = null;
    }
}
