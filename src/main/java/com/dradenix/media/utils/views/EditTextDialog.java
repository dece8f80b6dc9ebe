/*
 * Centred text-entry dialog, 80% of the screen wide, built on WindowDialogFragment; ButterKnife
 * binds the field and both buttons to onViewClicked.
 */
package com.dradenix.media.utils.views;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradenix.media.R;
import com.dradenix.media.utils.tools.ToastUtil;

/**
 * Asks for one line of text (a new name); OK hands the trimmed text to the listener.
 */
public class EditTextDialog extends WindowDialogFragment {

    @BindView(R.id.dialog_edit_text_ed)
    EditText dialogEditTextEd;
    private final EditTextDialogListen listen;

    /**
     * Creates the dialog without a listener; OK then only closes it.
     */
    public EditTextDialog() {
        this(null);
    }

    public EditTextDialog(EditTextDialogListen listen) {
        super(R.layout.dialog_edit_text, 0.8f, Gravity.CENTER);
        this.listen = listen;
    }

    @OnClick({R.id.dialog_edit_text_cancel, R.id.dialog_edit_text_ok})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.dialog_edit_text_ok) {
            String text = dialogEditTextEd.getText().toString().trim();
            // Empty or whitespace-only input shows a toast and keeps the dialog open.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToastShort(getString(R.string.core_input_empty));
                return;
            }
            if (listen != null) {
                listen.editTextContent(text);
            }
        }
        // Reached by cancel and by OK with text, so both close the dialog.
        dismiss();
    }

    public interface EditTextDialogListen {
        void editTextContent(String text);
    }
}
