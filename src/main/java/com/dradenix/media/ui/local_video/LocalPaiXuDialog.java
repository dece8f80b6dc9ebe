package com.dradenix.media.ui.local_video;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.utils.tools.ScreenUtils;

/**
 * 本地视频排序弹窗：按名称 / 按时间
 */
public class LocalPaiXuDialog extends DialogFragment {

    @BindView(R.id.llayout01)
    LinearLayout llayout01;
    @BindView(R.id.llayout02)
    LinearLayout llayout02;
    @BindView(R.id.main_dialog_layout)
    LinearLayout mainDialogLayout;
    private Unbinder unbinder;
    private final LocalPaiXuDialogListen listen;

    public LocalPaiXuDialog(LocalPaiXuDialogListen listen) {
        this.listen = listen;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
        }
        View view = inflater.inflate(R.layout.dialog_local_paixu, container, false);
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
            params.width = (int) (ScreenUtils.getScreenWidth(XGApplication.getContext()) * 0.75);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.llayout01, R.id.llayout02})
    public void onViewClicked(View view) {
        listen.sortBy(view.getId() == R.id.llayout01 ? LocalImageManager.SORT_NAME : LocalImageManager.SORT_DATE);
        dismiss();
    }

    public interface LocalPaiXuDialogListen {
        void sortBy(int sortType);
    }
}
