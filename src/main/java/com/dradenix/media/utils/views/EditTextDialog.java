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
 * Asks for one line of text (a new name); OK hands the trimmed text to the listener.
 */
public class EditTextDialog extends DialogFragment {

    @BindView(R.id.dialog_edit_text_ed)
    EditText dialogEditTextEd;
    private Unbinder unbinder;
    private final EditTextDialogListen listen;

    public EditTextDialog(EditTextDialogListen listen) {
        this.listen = listen;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
        }
        View view = inflater.inflate(R.layout.dialog_edit_text, container, false);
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
            params.width = (int) (ScreenUtils.getScreenWidth(XGApplication.getContext()) * 0.8);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.dialog_edit_text_cancel, R.id.dialog_edit_text_ok})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.dialog_edit_text_ok) {
            String text = dialogEditTextEd.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToastShort(getString(R.string.core_input_empty));
                return;
            }
            if (listen != null) {
                listen.editTextContent(text);
            }
        }
        dismiss();
    }

    public interface EditTextDialogListen {
        void editTextContent(String text);
    }
}
