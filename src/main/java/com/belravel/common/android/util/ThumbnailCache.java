/*
 * A static front over one ImageCache.Store of its own, created with 2 * 1024 * 1024; each method
 * hands its arguments straight to that store and returns its answer.
 */
package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.os.Handler;

/**
 * Small images (logos, thumbnails) by URL, in a memory cache of their own so that full-size
 * pictures in {@link ImageCache} don't push them out. The same calls as {@link ImageCache}.
 */
public final class ThumbnailCache {
    /**
     * Shared by all callers for the life of the process; it is created when the class is first
     * used.
     */
    private static final ImageCache.Store STORE = new ImageCache.Store(2 * 1024 * 1024);

    private ThumbnailCache() {
    }

    public static boolean containsImageForUrl(String url) {
        return STORE.contains(url);
    }

    public static Bitmap cachedImageForUrl(String url) {
        return STORE.get(url);
    }

    public static void retreiveImage(Handler handler, String url, ImageCache.ImageCacheListener listener, Object tag) {
        STORE.retrieve(handler, url, listener, tag);
    }
}
