/*
 * Calendar helpers: two factories that ignore their receiver and return the current time in UTC or
 * New York, plus a whole-month difference.
 */
package com.lanmefen.fcc.utils.extensions

import java.util.Calendar
import java.util.TimeZone

inline fun Calendar.getUTCInstance() : Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

inline fun Calendar.getETInstance() : Calendar = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"))

/**
 * Days are ignored and MONTH is zero-based. A receiver in month 10 and an argument in month 1 of
 * the next year give 12 + 1 - 10 = 3; an earlier argument gives a negative result.
 */
inline fun Calendar.monthBetween(calendar: Calendar) = (calendar[Calendar.YEAR] - this[Calendar.YEAR]) * 12 + calendar[Calendar.MONTH] - this[Calendar.MONTH]
