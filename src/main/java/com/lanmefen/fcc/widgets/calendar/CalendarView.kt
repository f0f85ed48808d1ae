/*
 * Shows a month calendar as a ViewPager and rebuilds the pager's adapter each time events is
 * assigned. Keys are sorted on assignment so that the adapter's first and last keys bound the
 * month range. The pager then opens on the current month, counted from the month of the first
 * game. While the view is attached, a receiver listens for day-selection broadcasts, stores that
 * day's local-midnight timestamp on the adapter and forwards the Day to daySelectListener. Each
 * page change reports the new page's height through monthHeightChange.
 */
package com.lanmefen.fcc.widgets.calendar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanmefen.fcc.presentation.schedule.ScheduleModel
import com.lanmefen.fcc.utils.DefaultPageChangeListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CalendarView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {
    private val pager = WrapContentViewPager(context)

    private val dayReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The broadcast is dropped unless it carries a Day under "selected_day".
            val day = intent?.getParcelableExtra<Day>("selected_day") ?: return
            val timeStampCalendar = Calendar.getInstance()
            // clear() zeroes the time fields, so the stored timestamp is local midnight of the
            // chosen day. Day.month is already 0-based, as set() expects.
            timeStampCalendar.clear()
            timeStampCalendar.set(day.year, day.month, day.day)

            // MonthLayout receives timeStamp as a value when it is built, so only pages created
            // after this see the new selection time.
            adapter?.timeStamp = timeStampCalendar.timeInMillis

            daySelectListener?.invoke(day)
        }
    }

    private var adapter: CalendarAdapter? = null
    var events: Map<String, List<ScheduleModel>>? = null
        set(value) {
            // Zero-padded "yyyy-MM" strings sort the same way lexically and by date, which puts
            // the earliest month first.
            field = value?.toSortedMap()
            setupFragment()
        }

    var daySelectListener: ((day: Day) -> Unit)? = null

    private var oldHeight: Int = 0
    var monthHeightChange: ((height: Int) -> Unit)? = null

    init {
        pager.id = generateViewId()
        pager.addOnPageChangeListener(object :
            DefaultPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Reports the height of the page that was just selected, so a parent can resize to
                // the month's rows.
                val height = pager.currentViewHeight
                monthHeightChange?.invoke(height)
                oldHeight = height
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration here and removal in onDetachedFromWindow must stay balanced across attach
        // cycles.
        context.registerReceiver(
            dayReceiver,
            IntentFilter("com.b3connect.tdgarden.calendar_day_select"),
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.unregisterReceiver(dayReceiver)
    }

    // Parses the game's scheduleDate ("yyyy-MM-dd HH:mm", UTC); null when missing or malformed
    private fun ScheduleModel?.getEventDateObject(): Date? {
        val scheduleDate = this?.scheduleDate ?: return null
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone("UTC")
            format.parse(scheduleDate)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Runs the rebuild later through post. A null events value gives an adapter with an empty map,
     * so no pages.
     */
    private fun setupFragment() {
        post {
            if (events == null) {
                val emptyEvents = mapOf<String, List<ScheduleModel>>()
                val startCalendar = Calendar.getInstance()
                adapter = CalendarAdapter(emptyEvents, startCalendar, 0L)
                pager.adapter = adapter
            } else {
                // Copies the property into a local value so it can be smart-cast to non-null
                // inside the lambda.
                val events = events ?: return@post

                // Because the map is sorted, this is the first game of the earliest month.
                val firstGamePair = events.values.firstOrNull()
                val firstGame = firstGamePair?.get(0)

                // Truncates to today's midnight before the current year and month are read.
                val calendar = Calendar.getInstance()
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.HOUR_OF_DAY] = 0


                val currentYear = calendar[Calendar.YEAR]
                val currentMonth = calendar[Calendar.MONTH] + 1
                val nextEvent: ScheduleModel? = findNextEvent(events, currentYear, currentMonth, calendar.timeInMillis)

                // Moves the calendar to the first game's date, or to today when that date is
                // missing or cannot be parsed. The adapter then snaps it to day 1.
                calendar.time = firstGame.getEventDateObject() ?: Date()
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.HOUR_OF_DAY] = 0

                // This is the page index of the current month. Today 2024-03 with a first game in
                // 2023-11 (MONTH 10) gives 12 + (3 - 1 - 10) = 4: Nov, Dec, Jan, Feb, then Mar.
                val diff = (currentYear - calendar[Calendar.YEAR]) * 12 +
                        (currentMonth - 1 - calendar[Calendar.MONTH])


                adapter = CalendarAdapter(
                    events,
                    calendar,
                    System.currentTimeMillis()
                )
                pager.adapter = adapter

                pager.currentItem = diff

            }
            // Clears the previous pager before adding it again, so repeated assignments never
            // stack copies.
            removeAllViews()
            addView(pager, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Walks forward month by month from a 1-based month, returning the first game whose parsed
     * time is after todayTimestamp. It stops with null at the first month that has no key. A month
     * above 12 rolls over, so (2024, 13) is looked up as "2025-01". Games with unparseable dates
     * count as 0 and never match.
     */
    private fun findNextEvent(eventMap: Map<String, List<ScheduleModel>>, year: Int, month: Int, todayTimestamp: Long): ScheduleModel? {
        var keyYear = year
        var keyMonth = month
        if (month > 12) {
            keyMonth = 1
            keyYear += 1
        }

        val monthKey = "${keyYear}-${keyMonth.toString().padStart(2, '0')}"
        if (eventMap[monthKey] == null) {
            return null
        }

        val firstGameAfterToday = eventMap[monthKey]?.firstOrNull { game -> (game.getEventDateObject()?.time ?: 0L) > todayTimestamp }
        if (firstGameAfterToday != null) {
            return firstGameAfterToday
        }

        return findNextEvent(eventMap, keyYear, keyMonth + 1, todayTimestamp)
    }
}
