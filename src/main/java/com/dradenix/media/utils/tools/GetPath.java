package com.dradenix.media.utils.tools;

import android.os.Environment;

import com.dradenix.media.application.XGApplication;

import java.io.File;

public class GetPath {

    /**
     * Root of the shared storage volume.
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * App folder on shared storage (the FileProvider path of the camera picture); created if needed.
     */
    public static String getNormalSDCardPath() {
        File dir = XGApplication.getContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = XGApplication.getContext().getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
