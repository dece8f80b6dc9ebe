/*
 * Shows toasts through the application context. A main-looper Handler moves calls made on other
 * threads to the main thread. The last toast is kept in a static field so that the next call
 * cancels it first.
 */
package com.dradenix.media.utils.tools;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.dradenix.media.application.XGApplication;

/**
 * Toasts from any thread; a new toast replaces the one on screen.
 */
public class ToastUtil {
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only touched on the main thread, because show re-posts itself before it reaches this field.
     */
    private static Toast toast;

    public static void showToastShort(String msg) {
        show(msg, Toast.LENGTH_SHORT, -1);
    }

    public static void showToastShort(String msg, int gravity) {
        show(msg, Toast.LENGTH_SHORT, gravity);
    }

    public static void showToastLong(String msg) {
        show(msg, Toast.LENGTH_LONG, -1);
    }

    public static void showToastLong(String msg, int gravity) {
        show(msg, Toast.LENGTH_LONG, gravity);
    }

    private static void show(final String msg, final int duration, final int gravity) {
        // Null or empty text is dropped silently.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Re-enters show on the main thread, where the looper check passes.
                    show(msg, duration, gravity);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(XGApplication.getContext(), msg, duration);
        // -1 means keep the default position; any other gravity is applied with no x offset and
        // the toast's default y offset.
        if (gravity != -1) {
            toast.setGravity(gravity, 0, toast.getYOffset());
        }
        toast.show();
    }
}
