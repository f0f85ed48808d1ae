/*
 * A single static helper that shows a bitmap in an image view and resizes the view's layout params
 * to the screen width and the matching height.
 */
package com.belravel.common.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Sizes image views to the pictures they show. */
public final class ImageFormatter {

    private ImageFormatter() {
    }

    /**
     * Shows the bitmap across the full width of the screen, with the height that keeps its aspect
     * ratio. A null bitmap clears the view.
     */
    public static void setFullWidthImage(Bitmap image, ImageView view, Context context) {
        if (view == null) {
            return;
        }
        view.setImageBitmap(image);
        // The bitmap is still set, so null clears the view; the size is only changed for a bitmap
        // with non-zero width, which avoids dividing by zero below.
        if (image == null || image.getWidth() == 0) {
            return;
        }
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080-pixel-wide screen and a 600 by 400 image give a height of round(1080
        // × 400 / 600) = 720.
        int height = Math.round(width * (float) image.getHeight() / image.getWidth());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that has not been added to a parent may have no params yet, so plain ones are
        // created for it.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        // FIT_XY fills the exact box, and since the box already has the image's proportions,
        // nothing is distorted.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(params);
    }
}
