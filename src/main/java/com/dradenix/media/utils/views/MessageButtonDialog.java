/*
 * Dialog in the customDialog style that builds its whole view in the constructor, so it can be
 * shown straight after it is created. One listener receives both buttons, told apart by view id.
 */
package com.dradenix.media.utils.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradenix.media.R;
import com.dradenix.media.utils.tools.ScreenUtils;

/**
 * Title, message and OK / cancel (OK only when singleButton). Either button closes the dialog,
 * then tells the listener.
 */
public class MessageButtonDialog<T> extends Dialog implements View.OnClickListener {
    private final MyDialogOnClick onClick;

    public MessageButtonDialog(Context context, String title, String message, boolean singleButton, MyDialogOnClick onClick) {
        super(context, R.style.customDialog);
        this.onClick = onClick;
        setContentView(R.layout.dialog_message_button);
        // Width is 80% of the screen, so a 1080 px screen gives 864 px; the height wraps the
        // content.
        getWindow().setLayout((int) (ScreenUtils.getScreenWidth(context) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView titleView = findViewById(R.id.dialog_message_button_title);
        titleView.setText(title);
        // A null or empty title hides the title row.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.dialog_message_button_msg)).setText(message);
        findViewById(R.id.dialog_message_button_ok).setOnClickListener(this);
        findViewById(R.id.dialog_message_button_cancel).setOnClickListener(this);
        // The cancel button is still wired above; hiding it is what makes the dialog
        // single-button.
        if (singleButton) {
            findViewById(R.id.dialog_message_button_cancel).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Dismisses before calling back, so the listener works with a closed dialog; with no
        // listener a tap only closes it.
        dismiss();
        if (onClick == null) {
            return;
        }
        if (view.getId() == R.id.dialog_message_button_ok) {
            onClick.btnOk(this);
        } else {
            onClick.btnNo(this);
        }
    }

    public interface MyDialogOnClick {
        void btnOk(MessageButtonDialog dialog);

        void btnNo(MessageButtonDialog dialog);
    }
}
