/*
 * Checks app resources under Robolectric: it inflates each layout file under src/main/res/layout
 * with the app theme, collecting every failure, and checks that the launcher intent names the
 * splash activity.
 */
package com.dradenix.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyLayoutOfTheAppInflatesWithItsViews() {
        Application app = RuntimeEnvironment.getApplication();
        Context context = new ContextThemeWrapper(app, R.style.AppTheme);
        List<String> broken = new ArrayList<>();
        // The path is relative to the working directory, so the test must run from the module
        // folder; elsewhere listFiles returns null and the loop throws.
        File[] layouts = new File("src/main/res/layout").listFiles();
        for (File file : layouts) {
            String name = file.getName().replace(".xml", "");
            // getIdentifier returns 0 for an unknown name; inflating 0 throws a RuntimeException,
            // which is collected like any other failure.
            int id = app.getResources().getIdentifier(name, "layout", app.getPackageName());
            try {
                LayoutInflater.from(context).inflate(id, new FrameLayout(context), true);
            } catch (RuntimeException e) {
                broken.add(name + ": " + e);
            }
        }
        // Requiring more than 100 files stops an empty or wrong folder from passing with nothing
        // checked.
        assertTrue(layouts.length > 100);
        // Joining all failures makes one assertion message list every broken layout at once.
        assertEquals("", String.join("\n", broken));
    }

    @Test
    public void theLauncherIsTheSplashScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals("com.dradenix.media.ui.splash.SplashActivity", launch.getComponent().getClassName());
    }
}
