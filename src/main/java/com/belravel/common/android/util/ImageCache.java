/*
 * A static facade over one shared Store. containsImageForUrl and cachedImageForUrl only read
 * memory, while retreiveImage uses memory or the network. A cache hit is delivered right away. A
 * miss goes to a worker thread that fetches, decodes, stores and then delivers, and any failure
 * along the way stops the chain silently.
 */
package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.LruCache;

import com.lanmefen.fcc.network.Backend;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Images by URL, kept in memory once fetched. {@link #retreiveImage} fetches on a worker thread
 * and hands the picture to the listener through the given handler; a failed fetch is logged and
 * the listener is not called.
 */
public final class ImageCache {
    /** Told when a requested image is there; the tag is the one given with the request. */
    public interface ImageCacheListener {
        void onImageRetreived(String url, Bitmap image, Object tag);
    }

    /**
     * The budget is 8 MiB of bitmap bytes. At 4 bytes a pixel, for example, that is about 209
     * images of 100 by 100.
     */
    private static final Store STORE = new Store(8 * 1024 * 1024);

    private ImageCache() {
    }

    /**
     * LruCache.get marks the entry as recently used, so checking for an image also keeps it cached
     * longer.
     */
    public static boolean containsImageForUrl(String url) {
        return STORE.contains(url);
    }

    public static Bitmap cachedImageForUrl(String url) {
        return STORE.get(url);
    }

    public static void retreiveImage(Handler handler, String url, ImageCacheListener listener, Object tag) {
        STORE.retrieve(handler, url, listener, tag);
    }

    /** A memory cache of decoded images, sized in bytes, that fetches what it lacks. */
    static final class Store {
        private static final OkHttpClient CLIENT = new OkHttpClient();
        /**
         * At most three fetches run at once; further requests wait in the pool's queue.
         */
        private static final ExecutorService WORKERS = Executors.newFixedThreadPool(3);
        private final LruCache<String, Bitmap> images;

        Store(int maxBytes) {
            images = new LruCache<String, Bitmap>(maxBytes) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // Images are weighed in bytes; the floor of 1 keeps an empty bitmap from
                    // counting as free.
                    return Math.max(1, value.getByteCount());
                }
            };
        }

        boolean contains(String url) {
            return url != null && images.get(url) != null;
        }

        Bitmap get(String url) {
            return url == null ? null : images.get(url);
        }

        void retrieve(Handler handler, String url, ImageCacheListener listener, Object tag) {
            // A null or empty URL returns without ever calling the listener.
            if (url == null || url.isEmpty()) {
                return;
            }
            Bitmap cached = images.get(url);
            if (cached != null) {
                // A hit delivers right away; with a null handler the listener runs on the caller's
                // thread before retrieve returns.
                deliver(handler, url, cached, listener, tag);
                return;
            }
            // Requests for the same URL that arrive before the first fetch finishes each fetch it
            // separately.
            WORKERS.execute(() -> {
                Bitmap image = fetch(url);
                if (image != null) {
                    // The image is stored before delivery, so the listener can also read it
                    // through cachedImageForUrl.
                    images.put(url, image);
                    deliver(handler, url, image, listener, tag);
                }
            });
        }

        private static void deliver(Handler handler, String url, Bitmap image, ImageCacheListener listener, Object tag) {
            if (listener == null) {
                return;
            }
            Runnable call = () -> listener.onImageRetreived(url, image, tag);
            // With no handler a fetched image is delivered on the worker thread, so a listener
            // that touches views needs a main-thread handler.
            if (handler != null) {
                handler.post(call);
            } else {
                call.run();
            }
        }

        private static Bitmap fetch(String url) {
            // The given URL goes through Backend.INSTANCE.url before the request is built.
            Request request = new Request.Builder().url(Backend.INSTANCE.url(url)).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                // An error status or a missing body is logged and gives null, so nothing is cached
                // or delivered.
                if (!response.isSuccessful() || response.body() == null) {
                    DLog.v("Image not fetched (HTTP " + response.code() + "): " + url);
                    return null;
                }
                byte[] bytes = response.body().bytes();
                // decodeByteArray returns null for bytes it cannot decode, which also ends the
                // chain without a callback.
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IOException | IllegalArgumentException e) {
                DLog.e("Image not fetched: " + url, e);
                return null;
            }
        }
    }
}
