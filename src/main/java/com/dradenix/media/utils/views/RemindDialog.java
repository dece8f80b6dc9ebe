/*
 * RemindDialog is a Dialog in the customDialog style that callers can fill with their own content
 * view. Its Builder collects a title, a message and an optional positive button, then inflates
 * dialog_remind in createDialog. The Builder fields are read only inside createDialog, so every
 * setter call must come before it.
 */
package com.dradenix.media.utils.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dradenix.media.R;

/**
 * Floating dialog for a caller's own content view; Builder makes a title / message / one-button
 * notice.
 */
public class RemindDialog extends Dialog {

    public RemindDialog(Context context) {
        super(context, R.style.customDialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositive(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public RemindDialog createDialog() {
            final RemindDialog dialog = new RemindDialog(context);
            // Inflated without a parent; setContentView attaches it to the dialog.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_remind, null);
            TextView titleView = view.findViewById(R.id.dialog_remind_title);
            titleView.setText(title);
            // A null or empty title hides the title view.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            ((TextView) view.findViewById(R.id.dialog_remind_msg)).setText(message);
            TextView ok = view.findViewById(R.id.dialog_remind_ok);
            // Without positive text, the button keeps the label from the layout.
            if (!TextUtils.isEmpty(positiveText)) {
                ok.setText(positiveText);
            }
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A given listener replaces the default dismiss, so it has to close the dialog
                    // itself if the dialog should close.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(view);
            // Touches outside don't close the dialog; back still can, because cancelable is left
            // unchanged.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
