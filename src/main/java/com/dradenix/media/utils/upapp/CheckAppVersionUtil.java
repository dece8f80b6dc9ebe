package com.dradenix.media.utils.upapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dradenix.media.application.XGApplication;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

import java.lang.ref.WeakReference;

/**
 * Asks the server (UpdatePlugin, set up in MainPresenter) for a newer version and offers it over
 * the activity in front. Activities are watched from the first call on, so that first check runs
 * when the next activity resumes.
 */
public class CheckAppVersionUtil {
    private static WeakReference<Activity> resumed = new WeakReference<>(null);
    private static boolean watching;
    private static boolean pending;

    public static void checkApp(boolean auto) {
        watch();
        Activity activity = resumed.get();
        if (activity == null || activity.isFinishing()) {
            pending = true;
            return;
        }
        UpdateBuilder.create().check(activity);
    }

    private static void watch() {
        if (watching) {
            return;
        }
        watching = true;
        ((Application) XGApplication.getContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumed = new WeakReference<>(activity);
                if (pending) {
                    pending = false;
                    UpdateBuilder.create().check(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumed.get() == activity) {
                    resumed.clear();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
