/*
 * Sort dialog for the local video list: tapping either row reports a sort constant to the listener
 * and closes the dialog.
 */
package com.dradenix.media.ui.local_video;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradenix.media.R;
import com.dradenix.media.utils.views.WindowDialogFragment;

/**
 * 本地视频排序弹窗：按名称 / 按时间
 */
public class LocalPaiXuDialog extends WindowDialogFragment {

    @BindView(R.id.llayout01)
    LinearLayout llayout01;
    @BindView(R.id.llayout02)
    LinearLayout llayout02;
    @BindView(R.id.main_dialog_layout)
    LinearLayout mainDialogLayout;
    private final LocalPaiXuDialogListen listen;

    /**
     * The no-argument constructor lets the framework recreate the fragment; a dialog built this
     * way has no listener and only dismisses on click.
     */
    public LocalPaiXuDialog() {
        this(null);
    }

    public LocalPaiXuDialog(LocalPaiXuDialogListen listen) {
        super(R.layout.dialog_local_paixu, 0.75f, Gravity.CENTER);
        this.listen = listen;
    }

    @OnClick({R.id.llayout01, R.id.llayout02})
    public void onViewClicked(View view) {
        if (listen != null) {
            // llayout01 maps to SORT_NAME, and any other bound row maps to SORT_DATE.
            listen.sortBy(view.getId() == R.id.llayout01 ? LocalImageManager.SORT_NAME : LocalImageManager.SORT_DATE);
        }
        dismiss();
    }

    public interface LocalPaiXuDialogListen {
        void sortBy(int sortType);
    }
}
