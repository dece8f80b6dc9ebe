// Stands in for UpdatePlugin's org.lzh.framework.updatepluginlib.base.FileCreator.
package org.lzh.framework.updatepluginlib.base;

import java.io.File;

public interface FileCreator {
    /** The file the apk of the given version is downloaded to (its folder is created if missing). */
    File create(String versionName);
}
