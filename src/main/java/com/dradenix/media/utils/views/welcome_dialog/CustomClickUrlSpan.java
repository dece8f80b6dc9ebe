package com.dradenix.media.utils.views.welcome_dialog;

import android.text.style.URLSpan;
import android.view.View;

/**
 * Link span whose click goes to the given listener instead of the default URL handling.
 */
public class CustomClickUrlSpan extends URLSpan {
    private final OnLinkClickListener listener;

    public CustomClickUrlSpan(String url, OnLinkClickListener listener) {
        super(url);
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onLinkClick(widget);
        }
    }

    public interface OnLinkClickListener {
        void onLinkClick(View view);
    }
}
