/*
 * Full-width menu docked at the bottom, built on WindowDialogFragment, whose seven rows share one
 * ButterKnife click handler.
 */
package com.dradenix.media.utils.views.local_video_menu_dialog;

import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.dradenix.media.R;
import com.dradenix.media.utils.views.WindowDialogFragment;

/**
 * Bottom menu for a local video; a tapped row closes the menu and hands its view id to the listener.
 */
public class LocalVideoMenuDialog extends WindowDialogFragment {
    private final LocalVideoMenuDialogListent listen;

    /**
     * Creates the menu without a listener, so tapping a row only closes it.
     */
    public LocalVideoMenuDialog() {
        this(null);
    }

    public LocalVideoMenuDialog(LocalVideoMenuDialogListent listen) {
        super(R.layout.dialog_local_video_menu, 0, Gravity.BOTTOM);
        this.listen = listen;
    }

    @OnClick({R.id.local_video_menu_dialog_open, R.id.local_video_menu_dialog_touping, R.id.local_video_menu_dialog_rename,
            R.id.local_video_menu_dialog_delete, R.id.local_video_menu_dialog_share, R.id.local_video_menu_dialog_info,
            R.id.local_video_menu_dialog_remove_watermark})
    public void onViewClicked(View view) {
        // Closes first, then passes the tapped row's view id so that the listener can choose the
        // action by id.
        dismiss();
        if (listen != null) {
            listen.click(view.getId());
        }
    }
}
