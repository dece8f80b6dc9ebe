package com.dradenix.media.utils.tools;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.dradenix.media.application.XGApplication;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.net.bean.PlayDownLoadInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Folders the app writes to, and file size helpers.
 */
public class FileUtil {
    private static final String ROOT = appDir().getAbsolutePath();
    /** Downloaded ad images, videos and apks (ends with a separator: callers append names). */
    public static final String AdCache = ROOT + "/AdCache/";
    /** Where the download engine keeps its files. */
    public static final String P2pDownPathCache = new File(Environment.getExternalStorageDirectory(), "P2PDownload").getAbsolutePath();
    public static final String HttpCache = new File(XGApplication.getContext().getCacheDir(), "HttpCache").getAbsolutePath();
    public static final String ScreenPathCache = ROOT + "/Screen";
    public static final String Skin = ROOT + "/Skin";
    public static final String VideoEdit = ROOT + "/VideoEdit";
    /** Gallery folder that exported videos go to. */
    public static final String DCIM = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera";

    private static File appDir() {
        Context context = XGApplication.getContext();
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * Human size: 0 gives "0.0 KB", 1536 gives "1.5 KB", then MB and GB.
     */
    public static String getSize(long bytes) {
        double kb = bytes / 1024d;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1f KB", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1f MB", mb);
        }
        return String.format(Locale.US, "%.1f GB", mb / 1024d);
    }

    /**
     * Size text of everything "clear cache" removes: downloads, HTTP cache and saved screenshots.
     */
    public static String getDefaultSaveFlieSize() {
        return getSize(folderSize(new File(P2pDownPathCache)) + folderSize(new File(HttpCache)) + folderSize(new File(ScreenPathCache)));
    }

    private static long folderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    /**
     * Deletes everything inside the folder, keeping the folder itself.
     */
    public static void deleteFileInFolder(String dir) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteFileInFolder(f.getAbsolutePath());
            }
            f.delete();
        }
    }

    /**
     * Registers every stored download with the download engine, so its sizes and state can be
     * read before the download screens open.
     */
    public static void DefaultDoxAdd() {
        List<LocalVideoInfo> tasks = new ArrayList<>(XGUtil.loadList());
        for (PlayDownLoadInfo info : XGUtil.loadPlaydownList()) {
            if (info.getItemVideos() != null) {
                tasks.addAll(info.getItemVideos());
            }
        }
        for (LocalVideoInfo task : tasks) {
            if (TextUtils.isEmpty(task.getUrl()) || task.getUrl().startsWith("file://")) {
                continue;
            }
            try {
                XGApplication.getp2p().P2Pdoxadd(task.getUrl().getBytes("GBK"));
            } catch (UnsupportedEncodingException e) {
                LogUtil.e("FileUtil", e.toString());
            }
        }
    }

    /**
     * Path in the gallery folder for the given file name ("" gives the folder with a trailing
     * separator); the folder is created.
     */
    public static String getSaveSDStorageDMICPictureDir(String fileName) {
        File dir = new File(DCIM);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator + fileName;
    }
}
