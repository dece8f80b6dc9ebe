package com.dradenix.media.utils.views;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog showing the given layout with the given theme.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
