/*
 * Wires seven required views inside the source view to LocalVideoMenuDialog.onViewClicked, giving
 * each one a debounced click listener. The constructor does all the lookups and listener setup at
 * once, and unbind undoes them in the same order. The target reference and the view fields are the
 * only state. unbind must be called at most once, and the object cannot be used again after it.
 */
package com.dradenix.media.utils.views.local_video_menu_dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class LocalVideoMenuDialog_ViewBinding implements Unbinder {
    /**
     * Holds the dialog that receives the clicks; it is null after unbind, and unbind uses that to
     * detect a second call.
     */
    private LocalVideoMenuDialog target;

    /**
     * Views are kept only so that unbind can clear their listeners.
     */
    private View viewOpen;
    private View viewTouping;
    private View viewRename;
    private View viewDelete;
    private View viewShare;
    private View viewInfo;
    private View viewRemoveWatermark;

    public LocalVideoMenuDialog_ViewBinding(final LocalVideoMenuDialog target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from the source layout, so each of these ids
        // must exist in the inflated layout; the quoted text is used only in that error message.
        viewOpen = Utils.findRequiredView(source, R.id.local_video_menu_dialog_open, "method 'onViewClicked'");
        // Butterknife's DebouncingOnClickListener ignores a click that arrives before the
        // re-enable step posted by an earlier click has run, so rapid taps on any of these entries
        // reach onViewClicked once.
        viewOpen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven entries share one handler, which must tell them apart by the view
                // passed in, normally by its id.
                target.onViewClicked(p0);
            }
        });
        viewTouping = Utils.findRequiredView(source, R.id.local_video_menu_dialog_touping, "method 'onViewClicked'");
        viewTouping.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewRename = Utils.findRequiredView(source, R.id.local_video_menu_dialog_rename, "method 'onViewClicked'");
        viewRename.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewDelete = Utils.findRequiredView(source, R.id.local_video_menu_dialog_delete, "method 'onViewClicked'");
        viewDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewShare = Utils.findRequiredView(source, R.id.local_video_menu_dialog_share, "method 'onViewClicked'");
        viewShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewInfo = Utils.findRequiredView(source, R.id.local_video_menu_dialog_info, "method 'onViewClicked'");
        viewInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewRemoveWatermark = Utils.findRequiredView(source, R.id.local_video_menu_dialog_remove_watermark, "method 'onViewClicked'");
        viewRemoveWatermark.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails fast instead of silently dereferencing the views, which are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reference the dialog.
        viewOpen.setOnClickListener(null);
        viewOpen = null;
        viewTouping.setOnClickListener(null);
        viewTouping = null;
        viewRename.setOnClickListener(null);
        viewRename = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewInfo.setOnClickListener(null);
        viewInfo = null;
        viewRemoveWatermark.setOnClickListener(null);
        viewRemoveWatermark = null;
    }
}
