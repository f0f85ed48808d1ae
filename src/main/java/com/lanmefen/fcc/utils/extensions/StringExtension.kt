/*
 * Null-safe substring and number checks, text measurement against a Paint, locale-fixed case
 * changes, date parsing in fixed time zones that returns null instead of throwing, and opening a
 * string as a URI.
 */
package com.lanmefen.fcc.utils.extensions

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun String?.containsAny(strings: Collection<String>, ignoreCase: Boolean = false): Boolean {
    // Null, blank text or an empty candidate list gives false.
    return !isNullOrBlank() && this?.indexOfAny(strings, ignoreCase = ignoreCase) != -1
}

/**
 * Strips every non-digit character and parses the rest; returns -1 for null or blank strings.
 */
fun String?.toFloatIgnoreNonNumber(): Float {
    // Decimal points are stripped too, so "12.5 km" becomes 125; text with no digits gives -1.
    return if (this.isNullOrBlank()) {
        -1F
    } else {
        "\\D".toRegex().replace(this!!, "").toFloatOrNull() ?: -1F
    }
}

fun String.calculateHeight(paint: Paint): Float {
    val bounds = Rect()
    // Only the first character's bounds are measured; blank text falls back to "Text" so the range
    // 0..1 always exists.
    paint.getTextBounds(if (isBlank()) "Text" else this, 0, 1, bounds)
    return bounds.height().toFloat()
}

fun String.calculateWidth(paint: Paint): Float {
    return paint.measureText(if (isBlank()) "Text" else this)
}

/**
 * A fixed locale avoids device-specific rules such as the Turkish dotless i.
 */
fun String.toLowerCaseUS() = lowercase(Locale.US)

fun String.toUpperCaseUS() = uppercase(Locale.US)

fun String.toDate(pattern: String, locale: Locale): Date? {
    return try {
        SimpleDateFormat(pattern, locale).parse(this)
    } catch (e: Exception) {
        null
    }
}

fun String.toUTCDate(pattern: String): Date? {
    return try {
        val sf = SimpleDateFormat(pattern, Locale.getDefault())
        sf.timeZone = TimeZone.getTimeZone("UTC")
        val date = sf.parse(this)
        date
    } catch (e: Exception) {
        null
    }
}

/**
 * Parses as UTC exactly like toUTCDate, not in the device zone.
 */
fun String.toLocalDate(pattern: String): Date? {
    return try {
        val sf = SimpleDateFormat(pattern, Locale.getDefault())
        sf.timeZone = TimeZone.getTimeZone("UTC")
        val date = sf.parse(this)
        date
    } catch (e: Exception) {
        null
    }
}

fun String.toETDate(pattern: String): Date? {
    return try {
        // English locale lets any month or day names parse whatever the device language.
        val sf = SimpleDateFormat(pattern, Locale.ENGLISH)
        sf.timeZone = TimeZone.getTimeZone("America/New_York")
        val date = sf.parse(this)
        date
    } catch (e: Exception) {
        null
    }
}

fun String.openAsUri(activity: Context?) {
    // Does nothing when the context is null or the string blank; the return leaves the whole
    // function.
    activity?.let { context ->
        if (this.isBlank()) {
            return
        }
        context.startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(this@openAsUri)
            }
        )
    }
}
