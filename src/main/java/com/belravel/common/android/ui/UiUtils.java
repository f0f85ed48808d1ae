/*
 * Converts dp to pixels by multiplying by the screen density.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.content.res.Resources;

/** Unit conversions for laying out views in code. */
public final class UiUtils {
    private UiUtils() {
    }

    /** Density-independent pixels to whole pixels for this context's screen. */
    public static int pixelsFromDips(float dips, Context context) {
        // Rounded to the nearest pixel: 4 dp at density 2.625 is 10.5, which gives 11.
        return Math.round(dips * context.getResources().getDisplayMetrics().density);
    }

    /** Density-independent pixels to pixels for the device's screen (a radius, a stroke width). */
    public static float dpToPixels(int dips) {
        // Uses the system display metrics rather than a context's, and returns the product
        // unrounded.
        return dips * Resources.getSystem().getDisplayMetrics().density;
    }
}
