/*
 * Renders a laid-out view into a bitmap, writes it as a timestamped PNG file in the screenshot
 * cache folder, and registers it with the media store. Success or failure is reported by toast.
 */
package com.dradenix.media.utils.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import com.dradenix.media.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenShotUtil {

    /**
     * Draws the view into a PNG under FileUtil.ScreenPathCache and adds it to the gallery.
     */
    public static void screenShot(Activity activity, View view) {
        // A null view, or one not yet measured, would need a zero-size bitmap, which createBitmap
        // rejects, so failure is reported instead.
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            ToastUtil.showToastShort(activity.getString(R.string.core_save_image_failed));
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view at its current size onto a canvas backed by the bitmap.
        view.draw(new Canvas(bitmap));
        File dir = new File(FileUtil.ScreenPathCache);
        dir.mkdirs();
        // The millisecond timestamp keeps file names distinct between shots.
        String name = "share_" + System.currentTimeMillis() + ".png";
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            // insertImage reads the written file by its path and adds a gallery entry; a
            // FileNotFoundException from it lands in the catch below.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), name, null);
            ToastUtil.showToastShort(activity.getString(R.string.core_save_image_ok));
        } catch (IOException e) {
            LogUtil.e("ScreenShotUtil", e.toString());
            ToastUtil.showToastShort(activity.getString(R.string.core_save_image_failed));
        }
    }
}
