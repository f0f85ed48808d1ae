/*
 * Converts dp to pixels with the display metrics of the given context's resources, so the result
 * scales with screen density: 8 dp at density 2.0 gives 16.0 px.
 */
package com.galrotro.android.ui.utilities;

import android.content.Context;
import android.util.TypedValue;

/** Sizes for views built in code. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** {@code dp} density-independent pixels in pixels on this context's display. */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
