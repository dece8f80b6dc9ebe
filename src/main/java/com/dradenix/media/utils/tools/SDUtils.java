/*
 * Reports the total size of the external storage directory, with internal app storage as the
 * fallback.
 */
package com.dradenix.media.utils.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class SDUtils {

    /**
     * Total bytes of the shared storage volume.
     */
    public static long getSDTotalSize(Context context) {
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        long total = dir.getTotalSpace();
        // getTotalSpace gives 0 when the path is unavailable, so 0 switches to the volume of the
        // internal files directory.
        return total > 0 ? total : context.getFilesDir().getTotalSpace();
    }
}
