/*
 * Wraps one MediaStore video cursor and hands out one LocalVideoObject per media id. Cursor use is
 * serialized on the cursor itself, because getImageAt first moves it and then reads. The objects
 * it builds receive this list and reach the cursor through getCursor. close ends reading for the
 * whole list.
 */
package com.dradenix.media.ui.local_video;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;

/**
 * 本地视频列表：MediaStore 视频表的游标，每一行对应一个 LocalVideoObject（共用这个游标）
 */
public class LocalVideoList {
    /**
     * Column order must match the INDEX_ constants below, which read by position.
     */
    static final String[] PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE
    };
    static final int INDEX_ID = 0;
    static final int INDEX_DATA = 1;
    static final int INDEX_TITLE = 2;
    static final int INDEX_BUCKET_ID = 3;
    static final int INDEX_DATE_MODIFIED = 4;
    static final int INDEX_DURATION = 5;
    static final int INDEX_SIZE = 6;

    private final ContentResolver mContentResolver;
    private final Uri mBaseUri;
    private final Cursor mCursor;
    /**
     * Keyed by media id and touched here only under the cursor lock, so repeated getImageAt calls
     * for one row return the same object.
     */
    final HashMap<Long, LocalVideoObject> mCache = new HashMap<>();

    LocalVideoList(ContentResolver cr, Uri baseUri, Cursor cursor) {
        mContentResolver = cr;
        mBaseUri = baseUri;
        mCursor = cursor;
    }

    public int getCount() {
        synchronized (mCursor) {
            return mCursor.getCount();
        }
    }

    /**
     * 第 i 行的视频，没有这一行时返回 null
     */
    public LocalVideoObject getImageAt(int i) {
        synchronized (mCursor) {
            // moveToPosition returns false for a negative index or one at or past the count, e.g.
            // 5 in a 5-row list.
            if (!mCursor.moveToPosition(i)) {
                return null;
            }
            long id = mCursor.getLong(INDEX_ID);
            LocalVideoObject object = mCache.get(id);
            if (object == null) {
                // The object reads the row the cursor stands on while it is built.
                object = new LocalVideoObject(id, mContentResolver, this, i);
                mCache.put(id, object);
            }
            return object;
        }
    }

    Cursor getCursor() {
        return mCursor;
    }

    /**
     * 关闭游标；之后这些视频对象读不到行
     */
    public void close() {
        synchronized (mCursor) {
            mCursor.close();
        }
    }

    public Uri contentUri(long id) {
        // Appends the id as the last path segment, e.g. id 42 gives the base URI followed by /42.
        return ContentUris.withAppendedId(mBaseUri, id);
    }
}
