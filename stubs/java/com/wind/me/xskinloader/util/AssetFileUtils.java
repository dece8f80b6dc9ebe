// Stand-in for XSkinLoader (not served): copies an asset to a file.
package com.wind.me.xskinloader.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the asset to dir/fileName; on an IOException it deletes the partial file and returns
 * false.
 */
public class AssetFileUtils {
    public static boolean copyAssetFile(Context context, String assetName, String dir, String fileName) {
        File target = new File(dir, fileName);
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Log.e("AssetFileUtils", "copy " + assetName + " failed", e);
            target.delete();
            return false;
        }
    }
}
