/*
 * Parsing and formatting both use Locale.US. The parsing constructor always reads the text in UTC
 * and only then switches zones. The instant stays the same and only the fields change, so toString
 * prints the same moment in the new zone.
 */
package com.lanmefen.utils.utils

import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * A GregorianCalendar (UTC, now) that formats itself with a pattern and can be made from a
 * formatted date.
 */
class VzCalendar() : GregorianCalendar(TimeZone.getTimeZone("UTC")) {

    /**
     * The instant [value] names when read with [pattern] in UTC, as its callers write it, in a
     * calendar of [timeZone]; throws java.text.ParseException when it does not match.
     */
    constructor(pattern: String, value: String, timeZone: TimeZone) : this() {
        val format = SimpleDateFormat(pattern, Locale.US)
        // The text is read as UTC whatever timeZone is passed.
        format.timeZone = TimeZone.getTimeZone("UTC")
        setTime(format.parse(value) ?: throw java.text.ParseException(value, 0))
        // Changes the fields, not the instant: 10:00 read in UTC prints as 12:00 from a calendar
        // in a UTC+2 zone.
        setTimeZone(timeZone)
    }

    /** This calendar's instant written with [pattern] in its own time zone. */
    fun toString(pattern: String): String {
        val format = SimpleDateFormat(pattern, Locale.US)
        format.timeZone = timeZone
        return format.format(getTime())
    }
}
