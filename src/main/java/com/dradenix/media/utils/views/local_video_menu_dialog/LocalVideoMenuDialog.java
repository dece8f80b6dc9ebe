package com.dradenix.media.utils.views.local_video_menu_dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradenix.media.R;

/**
 * Bottom menu for a local video; a tapped row closes the menu and hands its view id to the listener.
 */
public class LocalVideoMenuDialog extends DialogFragment {
    private final LocalVideoMenuDialogListent listen;
    private Unbinder unbinder;

    public LocalVideoMenuDialog(LocalVideoMenuDialogListent listen) {
        this.listen = listen;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
        }
        View view = inflater.inflate(R.layout.dialog_local_video_menu, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.local_video_menu_dialog_open, R.id.local_video_menu_dialog_touping, R.id.local_video_menu_dialog_rename,
            R.id.local_video_menu_dialog_delete, R.id.local_video_menu_dialog_share, R.id.local_video_menu_dialog_info,
            R.id.local_video_menu_dialog_remove_watermark})
    public void onViewClicked(View view) {
        dismiss();
        if (listen != null) {
            listen.click(view.getId());
        }
    }
}
