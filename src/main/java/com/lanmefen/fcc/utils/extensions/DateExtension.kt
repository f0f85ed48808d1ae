/*
 * Date helpers that compare calendar days and format dates with SimpleDateFormat, either in the
 * device's default time zone or fixed to America/New_York.
 */
package com.lanmefen.fcc.utils.extensions

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

inline fun Date.theSameDayAs(date: Date): Boolean {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = date.time

    val currentDate = Calendar.getInstance()
    currentDate.timeInMillis = time

    // Both dates are read in the default time zone, so matching YEAR and DAY_OF_YEAR means the
    // same local day whatever the time of day.
    return calendar.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) &&
            calendar.get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR)
}

inline fun Date.afterOrTheSameDay(date: Date): Boolean {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = date.time

    val currentDate = Calendar.getInstance()
    currentDate.timeInMillis = this.time

    // True when the receiver falls on the same local day as date or at any later instant, so an
    // earlier time on that same day still counts.
    return (calendar.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) &&
            calendar.get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR)) || this.after(date)
}

@SuppressLint("SimpleDateFormat")
inline fun Date.displayDateWith(pattern: String, locale: Locale = Locale.US): String = SimpleDateFormat(pattern, locale).format(this)

/**
 * A new formatter is built on each call and set to New York time, so the result does not depend on
 * the device's time zone.
 */
@SuppressLint("SimpleDateFormat")
inline fun Date.displayETDateWith(pattern: String, locale: Locale = Locale.US): String = SimpleDateFormat(pattern, locale).let { it.timeZone = TimeZone.getTimeZone("America/New_York"); it.format(this) }
