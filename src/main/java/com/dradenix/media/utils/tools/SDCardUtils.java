package com.dradenix.media.utils.tools;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SDCardUtils {

    /**
     * Saves the bitmap scaled to w x h as JPEG in the app folder; returns its path, or "" on failure.
     */
    public static String saveBitmap(Bitmap bitmap, String fileName, int w, int h) {
        File file = new File(GetPath.getNormalSDCardPath(), fileName);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        try (FileOutputStream out = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.e("SDCardUtils", e.toString());
            return "";
        }
    }
}
