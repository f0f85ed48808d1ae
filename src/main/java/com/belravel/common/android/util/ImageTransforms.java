/*
 * Each factory builds a Picasso Transformation that reads the target view's current size when the
 * transformation runs. Each returns the source unchanged when the view has not been laid out or no
 * change is needed. Otherwise it returns a new bitmap and recycles the source, as Picasso requires
 * when a different bitmap is returned. CircleTransform needs no view and always produces a new
 * square bitmap.
 */
package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

/** Picasso transformations that fit a picture to the view that shows it. */
public final class ImageTransforms {
    private ImageTransforms() {
    }

    /** Scales the picture to the view's width, keeping its proportions. */
    public static Transformation fullWidth(final ImageView view) {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // Before layout the width is 0, and the picture is then passed through unchanged.
                int width = view.getWidth();
                if (width <= 0 || source.getWidth() == width) {
                    return source;
                }
                // For example, a 400 by 300 source for a 1080-wide view scales to 1080 by 810; the
                // floor of 1 keeps a very wide, thin source from getting a height of 0.
                int height = Math.max(1, Math.round(source.getHeight() * (width / (float) source.getWidth())));
                Bitmap result = Bitmap.createScaledBitmap(source, width, height, true);
                // createScaledBitmap can return the source itself, which must not be recycled.
                if (result != source) {
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                // The width is part of the key, so Picasso caches a separate result for each view
                // width.
                return "fullWidth" + view.getWidth();
            }
        };
    }

    /** Cuts the picture to the view's proportions, keeping its top part. */
    public static Transformation topCrop(final ImageView view) {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();
                if (viewWidth <= 0 || viewHeight <= 0) {
                    return source;
                }
                // The target height keeps the source's full width at the view's proportions. For
                // example, a 1000 by 1000 source for a 400 by 200 view keeps the top 500 rows. A
                // source shorter than the target is capped at its own height and returned
                // uncropped.
                int height = Math.min(source.getHeight(),
                        Math.max(1, Math.round(source.getWidth() * (viewHeight / (float) viewWidth))));
                if (height == source.getHeight()) {
                    return source;
                }
                Bitmap result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), height);
                if (result != source) {
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                // The key holds both view dimensions, so differently shaped views get separate
                // cached results.
                return "topCrop" + view.getWidth() + "x" + view.getHeight();
            }
        };
    }

    /** Cuts the largest centred circle out of the picture. */
    public static class CircleTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // For example, a 300 by 200 source gives size 200 and x 50, y 0: the centred square is
            // cut from the middle columns.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap square = Bitmap.createBitmap(source, x, y, size, size);
            if (square != source) {
                source.recycle();
            }
            // A new ARGB_8888 bitmap starts fully transparent, so everything outside the circle
            // stays clear.
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float radius = size / 2f;
            new Canvas(result).drawCircle(radius, radius, radius, paint);
            // The circle has been drawn into result, so the square is no longer needed. When the
            // square is the source itself, this is also the recycle Picasso expects.
            square.recycle();
            return result;
        }

        @Override
        public String key() {
            // The output depends only on the source, so one fixed key serves every view.
            return "circle";
        }
    }
}
