// Stands in for UpdatePlugin's org.lzh.framework.updatepluginlib.base.DownloadNotifier.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class DownloadNotifier {
    /** Called on the main thread when the download starts; the callback receives its progress. */
    public abstract DownloadCallback create(Update update, Activity activity);
}
