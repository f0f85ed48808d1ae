/*
 * Rewrites the last path segment of a plot image URL, shaped like "/200x100.png", so that it asks
 * for a size near the given pixel dimensions. Each dimension is snapped to a multiple of 25, 50 or
 * 100, and the URL comes back unchanged when it has no slash, the segment doesn't match or a size
 * isn't positive.
 */
package com.galrotro.android

import com.galrotro.android.utilities.getDigitCount
import com.galrotro.android.utilities.roundDownToNearestMultiple
import com.galrotro.android.utilities.roundUpToNearestMultiple

fun String.plotServiceUrl(widthPx: Int, heightPx: Int): String {
    val start = lastIndexOf('/')
    if (start <= -1) return this

    val imagePart = substring(start)

    val match = imageDimensRegex.matchEntire(imagePart)
        ?.destructured ?: return this

    if (start <= -1 || widthPx <= 0 || heightPx <= 0) return this

    val extension = match.match.groupValues[3]

    val widthMultiple = widthPx.toValidPlotMultiple()
    val heightMultiple = heightPx.toValidPlotMultiple()

    // The code rounds down when the remainder is under half the multiple and up otherwise; for 130
    // with multiple 50, the remainder 30 is not under 25, so the round-up branch is taken.
    val w = if (widthPx % widthMultiple < widthMultiple / 2) {
        widthPx.roundDownToNearestMultiple(widthMultiple)
    } else {
        widthPx.roundUpToNearestMultiple(widthMultiple)
    }

    val h = if (heightPx % heightMultiple < heightMultiple / 2) {
        heightPx.roundDownToNearestMultiple(heightMultiple)
    } else {
        heightPx.roundUpToNearestMultiple(heightMultiple)
    }

    if (w <= 0 || h <= 0) {
        return this
    }

    return "${substring(0, start)}/${w}x${h}.$extension"
}

/**
 * Picks 25 when getDigitCount gives 2, 50 when it gives 3, and 100 for any other count.
 */
fun Number.toValidPlotMultiple(): Long {
    return when (getDigitCount(this)) {
        2 -> 25L
        3 -> 50L
        else -> 100L
    }
}

// Matches the last path segment of a plot image URL, e.g. "/200x100.png"
private val imageDimensRegex: Regex by lazy { Regex("/(\\d+)x(\\d+)\\.(\\w+)") }
