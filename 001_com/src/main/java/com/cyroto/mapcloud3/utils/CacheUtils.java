/*
 * Keeps decoded bitmaps in one process-wide LRU cache keyed by path and capped at an eighth of the
 * heap limit. A purge on the main thread empties the cache one minute after the latest
 * resetPurgeTimer call.
 */
package com.cyroto.mapcloud3.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

/**
 * A memory cache of media thumbnails by file path, emptied when no thumbnail was asked for a while.
 */
public class CacheUtils {

    private static final int DELAY_BEFORE_PURGE = 60 * 1000;
    /**
     * The limit and sizeOf are both in bytes, so a 256 MB heap limit lets the cache hold up to 32
     * MB of pixels.
     */
    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private static final Handler purgeHandler = new Handler(Looper.getMainLooper());
    private static final Runnable purger = new Runnable() {
        @Override
        public void run() {
            cache.evictAll();
        }
    };

    private CacheUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void addBitmapToCache(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            cache.put(url, bitmap);
        }
    }

    public static Bitmap getBitmapFromCache(String url) {
        return url == null ? null : cache.get(url);
    }

    public static void resetPurgeTimer() {
        // Removing the pending purge first keeps at most one queued, so each call pushes the purge
        // a full minute past itself.
        purgeHandler.removeCallbacks(purger);
        purgeHandler.postDelayed(purger, DELAY_BEFORE_PURGE);
    }
}
