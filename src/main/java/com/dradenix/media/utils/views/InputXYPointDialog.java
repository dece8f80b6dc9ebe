/*
 * Shows a centered dialog with four integer fields, x, y, w and h, and passes their values to a
 * listener when the confirm button is tapped. ButterKnife binds the fields in onCreateView and
 * releases them in onDestroyView, so the click handler reads the fields only while the view
 * exists. onStart sizes the window to three quarters of the screen width each time the dialog
 * starts. Confirm checks that all four fields are filled, parse as integers and lie between 1 and
 * 1000, then calls the listener with isOk true. Cancel calls it with isOk false and zeros, and
 * both paths then dismiss.
 */
package com.dradenix.media.utils.views;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.utils.tools.ScreenUtils;
import com.dradenix.media.utils.tools.ToastUtil;

/**
 * 输入xy坐标和宽高弹窗
 */

public class InputXYPointDialog extends DialogFragment {

    @BindView(R.id.dialog_remove_watermark_x_ed)
    EditText dialogRemoveWatermarkXEd;
    @BindView(R.id.dialog_remove_watermark_y_ed)
    EditText dialogRemoveWatermarkYEd;
    @BindView(R.id.dialog_remove_watermark_W_ed)
    EditText dialogRemoveWatermarkWEd;
    @BindView(R.id.dialog_remove_watermark_h_ed)
    EditText dialogRemoveWatermarkHEd;
    private Unbinder unbinder;
    /**
     * May be null. Clicks then only validate and dismiss, and nothing is reported.
     */
    private InputXYPointDialogListen listen;
    /**
     * When false, the cancel button is hidden after inflation, so only confirm can report back. A
     * tap outside still closes the dialog without any callback.
     */
    private boolean showNoBtn;

    /**
     * Shows the cancel button and has no listener, so a dialog built this way reports nothing.
     */
    public InputXYPointDialog() {
        this(true, null);
    }

    public InputXYPointDialog(boolean showNoBtn,InputXYPointDialogListen listen) {
        this.listen = listen;
        this.showNoBtn=showNoBtn;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
        }
        View view = inflater.inflate(R.layout.dialog_input_xy_point, container, false);
        // Binding must come after inflation. The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        //不显示取消按钮
        if(!showNoBtn){
            // Looked up directly because the cancel button has no bound field. GONE also removes
            // the space it takes in the layout.
            view.findViewById(R.id.dialog_remove_watermark_cancel).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setDimAmount(0.5f);//设置背景变暗
            WindowManager.LayoutParams params = window.getAttributes();
            // For a screen width of 1080 this gives (int)(1080 * 0.75) = 810. The cast drops any
            // fraction.
            params.width = (int) (ScreenUtils.getScreenWidth(XGApplication.getContext()) * 0.75);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners. A second call throws, so the binder must be
        // unbound exactly once per view.
        unbinder.unbind();
    }

    @OnClick({R.id.dialog_remove_watermark_cancel, R.id.dialog_remove_watermark_ok})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.dialog_remove_watermark_ok) {
            String xstr = dialogRemoveWatermarkXEd.getText().toString().trim();
            String ystr = dialogRemoveWatermarkYEd.getText().toString().trim();
            String wstr = dialogRemoveWatermarkWEd.getText().toString().trim();
            String hstr = dialogRemoveWatermarkHEd.getText().toString().trim();
            // Each field is trimmed first, so input made only of whitespace counts as empty.
            if (TextUtils.isEmpty(xstr) || TextUtils.isEmpty(ystr)
                    || TextUtils.isEmpty(wstr) || TextUtils.isEmpty(hstr)
            ) {
                ToastUtil.showToastShort("x,y,w,h必填哦！");
                return;
            }
            int x, y, w, h;
            try {
                // Text with a non-digit character, such as "12.5", or a value outside int range
                // lands in the catch. A signed value like "-3" parses and is rejected by the next
                // check.
                x = Integer.parseInt(xstr);
                y = Integer.parseInt(ystr);
                w = Integer.parseInt(wstr);
                h = Integer.parseInt(hstr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ToastUtil.showToastShort("x,y,w,h必须为整数");
                return;
            }
            // Zero or negative values stop here, for example x = 0, and the dialog stays open.
            if (x < 1 || y < 1 ||
                    w < 1
                    | h < 1) {
                ToastUtil.showToastShort("x,y,w,h必须大于1");
                return;
            }
            // Upper bound: 1000 passes, while 1001 shows the range toast and keeps the dialog
            // open.
            if (x > 1000 || y > 1000 ||
                    w > 1000
                    | h > 1000) {
                ToastUtil.showToastShort("x,y,w,h范围为1-1000");
                return;
            }
            if (listen != null) {
                // Reached only when all four values lie in 1..1000.
                listen.removeWaterExport(true, x, y, w, h);
            }
        } else {
            if (listen != null) {
                // Cancel reports isOk false, and the zero values carry no meaning.
                listen.removeWaterExport(false, 0, 0, 0, 0);
            }
        }
        // Validation failures return before this, which leaves the dialog open for correction.
        dismiss();
    }

    public interface InputXYPointDialogListen {
        /**
         * 移除水印导出
         */
        void removeWaterExport(boolean isOk, int x, int y, int w, int h);
    }
}
