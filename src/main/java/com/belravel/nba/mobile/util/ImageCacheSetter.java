/*
 * An ImageCache listener that sets the retrieved bitmap on the one image view given at
 * construction.
 */
package com.belravel.nba.mobile.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belravel.common.android.util.ImageCache;

/** Puts a retrieved image into the image view it was made for; a failed retrieval leaves the view as it is. */
public class ImageCacheSetter implements ImageCache.ImageCacheListener {
    private final ImageView imageView;

    public ImageCacheSetter(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onImageRetreived(String key, Bitmap bitmap, Object extra) {
        // A null view is accepted at construction and a null bitmap marks a failed fetch, so both
        // cases are skipped without error.
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
