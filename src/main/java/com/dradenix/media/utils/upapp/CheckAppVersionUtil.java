package com.dradenix.media.utils.upapp;

import android.app.Activity;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

import java.lang.ref.WeakReference;

/**
 * Asks the server (UpdatePlugin, set up in MainPresenter) for a newer version and offers it over
 * the activity in front, which BaseActivity reports as it resumes and pauses.
 */
public class CheckAppVersionUtil {
    private static WeakReference<Activity> resumed = new WeakReference<>(null);

    public static void setResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    public static void checkApp(boolean auto) {
        Activity activity = resumed.get();
        if (activity != null && !activity.isFinishing()) {
            UpdateBuilder.create().check(activity);
        }
    }
}
