/*
 * Shared date patterns and string keys. The patterns follow java.text pattern syntax, where quoted
 * parts such as 'ET' and 'Postponed' are printed literally; the keys name intent extras, broadcast
 * actions and cache entries.
 */
package com.lanmefen.fcc.utils

object Const {
    /**
     * Single "d" accepts one- or two-digit days when parsing.
     */
    const val EMKIT_DATE_FORMAT = "yyyy-MM-d HH:mm:ss.S"
    const val EMKIT_DATE_FORMAT_2 = "MM/dd/yyyy HH:mm:ss"
    const val GAME_DATE_FORMAT = "yyyy-MM-dd HH:mm"
    /**
     * Renders like "Monday, May 3, 2021  07:30 PM ET"; 'ET' is only text, and the pattern itself
     * converts no time zone.
     */
    const val GAME_DISPLAY_DATE_FORMAT = "EEEE, MMMM d, yyyy  hh:mm a 'ET'"
    const val GAME_DISPLAY_DATE_POSTPONED_FORMAT = "EEEE, MMMM d, yyyy  'Postponed'"
    const val GAME_DISPLAY_TIME_FORMAT = "H:mm'ET'"
    const val TD_EVENT_FORMAT = "MMMM d, yyyy @ hh:mm a"
    const val MONTH_FORMAT = "MMMM"
    const val DAY_FORMAT = "d"
    const val YEAR_FORMAT = "yyyy"
    const val CALENDAR_SELECTED_DAY: String = "selected_day";
    const val CALENDAR_SELECTED_DAY_INTENT_FILTER = "com.b3connect.tdgarden.calendar_day_select"
    const val CACHE_EVENT_LIST = "event_list"
    const val CACHE_EVENT_CATEGORY = "event_list"
    const val EVENT_ID_KEY: String = "eventId"
    const val EVENT_KEY: String = "event"
    const val BIRTH_DATE_KEY: String = "Birthdate"
}
