/*
 * Extensions the calendar tests use to work with a CalendarView: they find the cell for a date in
 * the month grid, tap it, read a cell's texts and visibility, wait for the grid to be built and
 * read the titlebar's centre title. cell turns a date into a row and column by counting days from
 * the first day of the grid. It therefore assumes one child per week row with seven cells each,
 * which waitForCells checks before any lookup.
 */
package com.lanmefen.fcc.league.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belravel.common.android.ui.calendar.CalendarView
import com.lanmefen.fcc.waitUntil
import org.junit.Assert.assertTrue
import java.util.Calendar
import java.util.GregorianCalendar

/** The cell of this date in the month grid the calendar shows now (weeks start on the locale's first day). */
fun CalendarView.cell(year: Int, month: Int, day: Int): View {
    val start = currentMonth
    // Steps back to the first day of the grid's week. For example, if the weekday is 4 and
    // firstDayOfWeek is 1, it goes back (4 - 1 + 7) % 7 = 3 days; the +7 keeps the value
    // non-negative when the week starts after that weekday.
    start.add(Calendar.DATE, -((start.get(Calendar.DAY_OF_WEEK) - start.firstDayOfWeek + 7) % 7))
    val date = GregorianCalendar(year, month - 1, day)
    // Rounding the millisecond gap to whole days absorbs a daylight-saving hour. A date 10 days
    // after the grid start gives index 10, which is row 1, column 3.
    val index = Math.round((date.timeInMillis - start.timeInMillis) / 86_400_000.0).toInt()
    // For a date outside the shown grid, getChildAt returns null and the cast to ViewGroup fails.
    return (getChildAt(index / 7) as ViewGroup).getChildAt(index % 7)
}

/** Taps this date's cell and lets the screen settle. */
fun CalendarView.tap(year: Int, month: Int, day: Int) {
    cell(year, month, day).performClick()
    // The condition is never true, so this always waits the whole 200 timeout, which lets posted
    // work run after the click.
    waitUntil(200) { false }
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun View.shows(id: Int): Boolean = findViewById<View>(id).visibility == View.VISIBLE

/** Waits until the calendar has drawn its cells (the adapter gives none before the data). */
fun CalendarView.waitForCells() = assertTrue(waitUntil { childCount > 0 && (getChildAt(0) as ViewGroup).childCount == 7 })

/** The title the screen's titlebar shows in its centre. */
fun visibleTitle(activity: android.app.Activity): String {
    // Depth-first search that returns the first Titlebar found in child order.
    fun find(v: View): com.belravel.common.android.ui.Titlebar? = when (v) {
        is com.belravel.common.android.ui.Titlebar -> v
        is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }
    // Expects the title TextView to be the first child of centerFrame; the !! fails if the screen
    // has no Titlebar.
    return (find(activity.window.decorView)!!.centerFrame.getChildAt(0) as TextView).text.toString()
}
