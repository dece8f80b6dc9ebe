/*
 * Wraps one row of a video cursor owned by a LocalVideoList and reads that row's title, path,
 * bucket id, modified time, duration, media id and size on each call. Duration and size are also
 * formatted as display text. Every read locks the shared cursor, moves it to mCursorRow and reads
 * a column index held by the container. Thumbnails come from an optional caller-owned cache, then
 * from MediaStore, then from a default bitmap. The constructor reads the cursor where it currently
 * sits, so the cursor must already be on this object's row.
 */
package com.dradenix.media.ui.local_video;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.dradenix.media.utils.tools.LogUtil;

import java.math.BigDecimal;
import java.util.Formatter;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Random;

/**
 * 本地视频信息获取类
 *
 */
public class LocalVideoObject {
protected long mId; 
protected ContentResolver mContentResolver;//内容解析者
protected LocalVideoList mContainer;//视频列表
protected int mCursorRow;//视频所在的行
/**
 * Hash of the media path plus the modified time, or plus a random value when the modified time is
 * zero.
 */
protected long mMiniThumbMagic; 
private int mThumbnailState;   //缩略图状态：0 初始，1 已获取，-1 失败
private static final String TAG = "LocalVideoObject";
Random mRandom = new Random(System.currentTimeMillis());
/**
 * Shared buffer for mFormatter; getDuration empties it before each format so earlier output does
 * not pile up.
 */
StringBuilder mFormatBuilder;
 Formatter mFormatter;


/**
 * 构造
 * @param id
 * @param cr
 * @param container 视频列表
 * @param cursorRow 视频所在的行
 */
protected LocalVideoObject(long id, ContentResolver cr, LocalVideoList container, int cursorRow) {
        mId = id;
        mContentResolver = cr;
        mContainer = container;
        mCursorRow = cursorRow;
        mThumbnailState = 0;
        // makeThumbMagic reads the cursor without moving it, so this relies on the cursor being
        // positioned on cursorRow.
        mMiniThumbMagic = makeThumbMagic();//获取标识
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
}

/**
 * 获取视频标题
 * @return
 */
public String getTitle() {
        Cursor c = getCursor();
        String title = null;
        // The cursor is shared by all objects of the container, so moving it and reading the
        // column must happen under one lock.
        synchronized(c) {
            if (c.moveToPosition(getRow())) {
                title = c.getString(mContainer.INDEX_TITLE);
            }
        }
        // A missing or empty title falls back to the id; for example, id 42 shows as "42".
        if (title == null || title.length() <= 0) {
            title = String.valueOf(mId);
        }
        return title;
}


/**
 * 获取媒体路径
 * @return
 */
public String getMediapath() {
        String path = null;
        Cursor c = getCursor();
        synchronized(c){
        if(c.moveToPosition(getRow())) {
           path = c.getString(mContainer.INDEX_DATA);
           }
        }
        return path;
}


/**
 * 得到桶子id
 * @return
 */
public long getBucketId() {
        long id = 0;
        Cursor c = getCursor();
        synchronized(c){
        if(c.moveToPosition(getRow())) {
            id = c.getLong(mContainer.INDEX_BUCKET_ID);
        }
        }
        return id;
}

/**
 * 获得最后修改时间
 * @return
 */
public  long getDateModified() {
        long modified = 0;
        Cursor c = getCursor();
        synchronized(c){
            if(c.moveToPosition(getRow())) {
                modified = c.getLong(mContainer.INDEX_DATE_MODIFIED);
            }
        }
        return modified;
    }

/**
 * 得到播放时间
 * @return
 */
public  String getDuration() {
      long duration = 0;//播放时间
      int seconds = 0;//秒
      int minutes = 0;//分
        Cursor c = getCursor();
        synchronized(c){
            if(c.moveToPosition(getRow())) {
                duration = c.getLong(mContainer.INDEX_DURATION);
            }
        }
      
        // Trace: 125400 ms becomes 125 s, giving 2 minutes and 5 seconds, shown as "2分05秒". 800 ms
        // becomes 0 s and is shown as "01秒", so a short clip never reads zero.
        duration = (int) (duration/1000);
        seconds = (int) (duration % 60);
        minutes = (int) (duration / 60);
      
        mFormatBuilder.setLength(0);
      
        return minutes>0?
               mFormatter.format("%d分%02d秒",minutes, seconds).toString()
        		:
               mFormatter.format("%02d秒",seconds==0?1:seconds).toString();
       
    }
 

/**
 * 获得视频id
 * @return
 */
public int getMediaId() {
        int mediaId = 0;
        Cursor c = getCursor();
        synchronized(c){
            // Returns 0 when the cursor is closed or the row is absent.
            if(!c.isClosed() && c.moveToPosition(getRow())) {
                mediaId = c.getInt(mContainer.INDEX_ID);
            }
        }
        return mediaId;
    }


/**
 * 获得视频文件大小
 */
public String getSize() {
    long size = 0L;
    Cursor c = getCursor();
    synchronized(c){
        if(c.moveToPosition(getRow())) {
            size = c.getLong(mContainer.INDEX_SIZE);
        }
    }
     BigDecimal mBigDecimal_size=new BigDecimal(size);
     BigDecimal mMBK=new BigDecimal(1024*1024);//MB
     BigDecimal mGBK=new BigDecimal(1024*1024*1024);//GB
     // Both quotients round up to two decimals. Exactly 1 GB gives 1.00 GB, which is not above 1,
     // so it shows as "1024.0MB".
     BigDecimal mBigDecimal_MB=mBigDecimal_size.divide(mMBK,2,BigDecimal.ROUND_UP);
     BigDecimal mBigDecimal_GB=mBigDecimal_size.divide(mGBK,2,BigDecimal.ROUND_UP);
    float mfloat_MB=mBigDecimal_MB.floatValue();
    float mfloat_GB=mBigDecimal_GB.floatValue();
    String show="";
   
    if(mfloat_GB>1){
        show=mfloat_GB+"GB";
    }else{
        if(mfloat_MB>1){
            show=mfloat_MB+"MB";
        }else{
               // Below 10 KB the result is "error". For example, 5000 bytes is about 4.88 KB;
               // 20000 bytes becomes 19.54 after rounding up and shows as "19.54KB".
               double size2=(double)size/1024;
               if(size2<10){
                   show="error";
               }else{
                   BigDecimal mK=new BigDecimal(1024);//KB
                   BigDecimal mBigDecimal_KB=mBigDecimal_size.divide(mK,2,BigDecimal.ROUND_UP);
                   float mfloat_KB=mBigDecimal_KB.floatValue();
                   show=mfloat_KB+"KB";
               }     
        }
    }
    return show;
    
}

    /**
     * Looks up the thumbnail by media id in the cache. On a miss it asks MediaStore for the micro
     * thumbnail, falls back to DefaultBitmap, and stores the chosen bitmap so later calls skip the
     * query.
     */
    public Bitmap miniThumbBitmap( boolean isForThumbNail,Hashtable<Integer,Bitmap> thumbnailcache,Bitmap DefaultBitmap) {
        Bitmap bitmap = null;
        if(null!=thumbnailcache){
            bitmap = thumbnailcache.get(new Integer(getMediaId()));
        }
        if (bitmap == null) {
                Bitmap newbitmap = MediaStore.Video.Thumbnails.getThumbnail(mContentResolver, getMediaId(), MediaStore.Video.Thumbnails.MICRO_KIND, null);
                LogUtil.e(TAG, "Can't get thumbnail from the hashtable, new bitmap is  "+newbitmap);
                if(newbitmap!=null){
                    bitmap = newbitmap;
                }else{
                    bitmap = DefaultBitmap;//如果获取不到缩略图就设置为默认图片
                }
                if(null!=thumbnailcache){
                    thumbnailcache.put(new Integer(getMediaId()), bitmap);
                }
        }
        // The state becomes -1 only when neither a thumbnail nor a default bitmap was available.
        if (bitmap != null) {
                mThumbnailState = 1;
               
        } else {
                mThumbnailState = -1;
        }
        return bitmap;
    }

/**
 * 计算标识码
 * @return
 */
private long makeThumbMagic() {
        long magic = 0;
        Cursor c = getCursor();
        synchronized(c) {
            String mediapath = c.getString(mContainer.INDEX_DATA);
            long lastmodify = c.getLong(mContainer.INDEX_DATE_MODIFIED);
               // A zero timestamp is replaced with a random value so rows without a modified time
               // still get differing magics.
               if (lastmodify == 0) lastmodify = mRandom.nextLong();
                magic = mediapath.hashCode() + lastmodify;
        }
        return magic;
}


/**
 * 视频在游标中的行
 * @return
 */
public int getRow() {
        return mCursorRow;
}
Cursor getCursor() {
    return mContainer.getCursor();
}
public LocalVideoList getContainer() {
        return mContainer;
}
public long fullSizeImageId() {
        return mId;
}
public Uri fullSizeImageUri() {
        // The content URI is built by the container from mId, not from the cursor row.
        return mContainer.contentUri(mId);
}
public void onRemove() {
        // Drops this object's entry from the container's cache, which is keyed by mId.
        mContainer.mCache.remove(Long.valueOf(mId));
}

public int getThumbnailState() {
    return mThumbnailState;
}
}
