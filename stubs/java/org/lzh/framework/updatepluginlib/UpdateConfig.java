// Stands in for UpdatePlugin's org.lzh.framework.updatepluginlib.UpdateConfig: the global settings
// that UpdateBuilder.create() checks with.
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.base.FileCreator;
import org.lzh.framework.updatepluginlib.base.UpdateParser;

/**
 * One shared instance holds these settings; the setters overwrite and chain, and UpdateBuilder
 * reads the fields directly.
 */
public class UpdateConfig {
    private static final UpdateConfig CONFIG = new UpdateConfig();

    String url;
    UpdateParser updateParser;
    CheckNotifier checkNotifier;
    DownloadNotifier downloadNotifier;
    FileCreator fileCreator;

    public static UpdateConfig getConfig() {
        return CONFIG;
    }

    public UpdateConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateConfig setUpdateParser(UpdateParser parser) {
        updateParser = parser;
        return this;
    }

    public UpdateConfig setCheckNotifier(CheckNotifier notifier) {
        checkNotifier = notifier;
        return this;
    }

    public UpdateConfig setDownloadNotifier(DownloadNotifier notifier) {
        downloadNotifier = notifier;
        return this;
    }

    public UpdateConfig setFileCreator(FileCreator creator) {
        fileCreator = creator;
        return this;
    }
}
