/*
 * Positions live in a static LruCache keyed by url, so every instance shares one store. A position
 * of 0 removes the entry, and a null or empty url is never stored and always reads back as 0.
 */
package com.dradenix.media.ui.video_info.m3u8.danmuka;

import android.text.TextUtils;
import android.util.LruCache;

import xyz.doikki.videoplayer.player.ProgressManager;

/**
 * Remembers the play position of the last 100 urls for the life of the process.
 */
public class ProgressManagerImpl extends ProgressManager {

    private static final LruCache<String, Long> PROGRESS = new LruCache<>(100);

    @Override
    public void saveProgress(String url, long progress) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Saving 0 drops the url, so it frees its slot among the 100 instead of storing a zero.
        if (progress == 0) {
            PROGRESS.remove(url);
        } else {
            PROGRESS.put(url, progress);
        }
    }

    @Override
    public long getSavedProgress(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        Long progress = PROGRESS.get(url);
        return progress == null ? 0 : progress;
    }
}
