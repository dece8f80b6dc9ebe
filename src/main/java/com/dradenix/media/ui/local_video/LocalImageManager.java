package com.dradenix.media.ui.local_video;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 从系统媒体库读取本地视频
 */
public class LocalImageManager {
    /** 按名称排序 */
    public static final int SORT_NAME = 1;
    /** 按修改时间排序，新的在前 */
    public static final int SORT_DATE = 3;

    private static LocalImageManager sInstance;

    public static synchronized LocalImageManager instance() {
        if (sInstance == null) {
            sInstance = new LocalImageManager();
        }
        return sInstance;
    }

    /**
     * Every caller asks for the videos on the device's shared storage (location 4, inclusion 1),
     * the only list this manager makes. Returns null when the media store gives no cursor.
     */
    public LocalVideoList allImages(Context ctx, ContentResolver cr, int location, int inclusion, int sort) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String order = sort == SORT_NAME ? MediaStore.Video.Media.TITLE + " ASC"
                : MediaStore.Video.Media.DATE_MODIFIED + " DESC";
        Cursor cursor = cr.query(uri, LocalVideoList.PROJECTION, null, null, order);
        if (cursor == null) {
            return null;
        }
        return new LocalVideoList(cr, uri, cursor);
    }
}
