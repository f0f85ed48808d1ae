/*
 * Kotlin extensions for view visibility, title-casing a string, and styling a GradientDrawable as
 * a bordered, rounded rectangle. Title-casing splits on single spaces only, so runs of spaces are
 * kept and tabs do not start a new word; the upper-casing follows the default locale.
 */
package com.belravel.common.android.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import java.util.Locale

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout (GONE). */
fun View.hide() {
    // GONE takes no space in the layout, unlike INVISIBLE.
    visibility = View.GONE
}

/** Each word with its first letter upper-cased ("live video" -> "Live Video"); the rest is kept. */
fun String.toTitleCase(): String =
    split(" ").joinToString(" ") { word ->
        word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
    }

/**
 * This drawable set up as a rectangle filled with [backgroundColor], with a [borderWidth]-pixel
 * border in [borderColor] and corners rounded by [cornerRadius] dp.
 */
fun GradientDrawable.getStyledRectangleDrawable(
    backgroundColor: Int,
    borderColor: Int,
    borderWidth: Int,
    cornerRadius: Int
): Drawable {
    shape = GradientDrawable.RECTANGLE
    setColor(backgroundColor)
    // The border width is used as pixels, as given, while the corner radius below is converted
    // from dp.
    setStroke(borderWidth, borderColor)
    this.cornerRadius = UiUtils.dpToPixels(cornerRadius)
    // Returns the receiver itself, changed in place, not a new drawable.
    return this
}
