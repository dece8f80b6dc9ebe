// The host device's media provider (MediaStore's videos), a stand-in for a phone's: when queried it walks
// the shared storage folders a media scanner covers, so the video files there (copied in, or written by
// the app) are listed; the app's inserts with _data are kept, as with legacy storage; a thumbnail is a
// frame of the file, made by Debian's ffmpeg.
package com.dradenix.media.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Media extends ContentProvider {
    /** The shared storage folders the scanner walks. */
    private static final String[] SCANNED = {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_MOVIES};
    private static final List<String> VIDEO_ENDINGS = List.of("mp4", "m4v", "3gp", "mkv", "webm", "mov", "avi", "flv", "ts", "wmv");

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT UNIQUE, title TEXT, _display_name TEXT, mime_type TEXT,"
                + " bucket_id INTEGER, date_modified INTEGER, date_added INTEGER, datetaken INTEGER, duration INTEGER, _size INTEGER)");
        return true;
    }

    public static boolean isVideo(File f) {
        String name = f.getName();
        return f.isFile() && VIDEO_ENDINGS.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
    }

    /** Brings the table in line with the disk: rows of files gone are dropped, video files not yet listed are added. */
    private void scan() {
        List<String> gone = new ArrayList<>();
        try (Cursor c = db.query("video", new String[]{"_data"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                if (c.getString(0) != null && !new File(c.getString(0)).exists()) {
                    gone.add(c.getString(0));
                }
            }
        }
        for (String path : gone) {
            db.delete("video", "_data=?", new String[]{path});
        }
        for (String dir : SCANNED) {
            walk(Environment.getExternalStoragePublicDirectory(dir));
        }
    }

    private void walk(File dir) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            File f = files[i];
            if (f.isDirectory()) {
                walk(f);
            } else if (isVideo(f) && rowId(f.getPath()) < 0) {
                String name = f.getName();
                ContentValues v = new ContentValues();
                v.put("_data", f.getPath());
                v.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
                v.put("_display_name", name);
                v.put("mime_type", "video/" + name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
                v.put("bucket_id", f.getParent().toLowerCase(Locale.ROOT).hashCode());
                v.put("date_modified", f.lastModified() / 1000);
                v.put("date_added", System.currentTimeMillis() / 1000);
                long duration = durationMillis(f);
                v.put("duration", duration);
                // a phone's retriever decodes the same length from the file
                ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
                v.put("_size", f.length());
                db.insert("video", null, v);
            }
        }
    }

    /** The row listing this path, -1 when none does. */
    private long rowId(String path) {
        try (Cursor c = db.query("video", new String[]{"_id"}, "_data=?", new String[]{path}, null, null, null)) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    /** The file's length as ffprobe reads it, 0 when it can't. */
    private static long durationMillis(File f) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", f.getPath())
                    .redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            p.waitFor();
            return Math.round(Double.parseDouble(out) * 1000);
        } catch (IOException | InterruptedException | NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        scan();
        return db.query("video", projection, selection, args, null, null, sortOrder);
    }

    /** A row for a path already listed is updated in place, as the media store keeps one row a file. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = values.getAsString("_data") == null ? -1 : rowId(values.getAsString("_data"));
        if (id >= 0) {
            db.update("video", values, "_id=?", new String[]{String.valueOf(id)});
            return ContentUris.withAppendedId(uri, id);
        }
        return ContentUris.withAppendedId(uri, db.insert("video", null, values));
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        try (Cursor c = db.query("video", new String[]{"_data"}, "_id=?", new String[]{uri.getLastPathSegment()}, null, null, null)) {
            if (!c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            File png = new File(getContext().getCacheDir(), uri.getLastPathSegment() + ".png");
            Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-i", c.getString(0), "-frames:v", "1", "-s", "96x72", png.getPath())
                    .inheritIO().start();
            if (p.waitFor() != 0) {
                throw new FileNotFoundException("no frame in " + c.getString(0));
            }
            return new AssetFileDescriptor(ParcelFileDescriptor.open(png, ParcelFileDescriptor.MODE_READ_ONLY), 0, png.length());
        } catch (IOException | InterruptedException e) {
            throw new FileNotFoundException(e.toString());
        }
    }

    @Override
    public String getType(Uri uri) {
        return "video/mp4";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("video", selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("video", values, selection, args);
    }
}
