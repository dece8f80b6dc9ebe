// Stands in for UpdatePlugin's org.lzh.framework.updatepluginlib.base.DownloadCallback: download
// progress, called on the main thread.
package org.lzh.framework.updatepluginlib.base;

import java.io.File;

public interface DownloadCallback {
    void onDownloadStart();

    /** total is -1 while the size is unknown. */
    void onDownloadProgress(long current, long total);

    void onDownloadComplete(File file);

    void onDownloadError(Throwable t);
}
