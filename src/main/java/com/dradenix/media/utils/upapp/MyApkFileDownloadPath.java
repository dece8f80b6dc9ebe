/*
 * Gives the update plugin the apk file for a version, putting versionName into the name unchanged,
 * so version 2.1 maps to update_2.1.apk.
 */
package com.dradenix.media.utils.upapp;

import com.dradenix.media.utils.tools.GetPath;

import org.lzh.framework.updatepluginlib.base.FileCreator;

import java.io.File;

/**
 * New versions download to <app folder>/apk/update_<version>.apk.
 */
public class MyApkFileDownloadPath implements FileCreator {

    @Override
    public File create(String versionName) {
        return new File(new File(GetPath.getNormalSDCardPath(), "apk"), "update_" + versionName + ".apk");
    }
}
