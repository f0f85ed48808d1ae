/*
 * Builds the whole grid once, at construction: a letter row, then week rows from the first day of
 * the week holding the 1st to the week holding the last day. Each cell's Day is paired with its
 * view in dayViews. select walks dayViews to keep at most one highlighted day, whether the choice
 * comes from a tap here or from the receiver.
 */
package com.lanmefen.fcc.widgets.calendar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lanmefen.fcc.presentation.schedule.ScheduleModel
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One month of the schedule calendar: a row of week-day letters, then a week per row. A day with
 * games shows the opponent's logo and the result or kick-off time (Day.bottomText). Tapping such
 * a day selects it and sends the broadcast "com.b3connect.tdgarden.calendar_day_select" with the
 * Day as extra "selected_day"; dayBroadCastReceiver moves the selection of this month to the day
 * in such a broadcast. The day of timeStamp (epoch ms; 0 for none) starts selected.
 */
class MonthLayout(
    context: Context,
    private val games: List<ScheduleModel>,
    calendar: Calendar,
    private val timeStamp: Long = 0L
) : LinearLayout(context) {

    /**
     * Read once; later changes to the passed calendar do not rebuild the grid.
     */
    private val month = calendar.get(Calendar.MONTH)
    private val year = calendar.get(Calendar.YEAR)
    /**
     * Every cell in grid order, hidden ones included, so select can redraw all of them.
     */
    private val dayViews = mutableListOf<Pair<Day, View>>()

    /**
     * Nothing here registers it; until the host does, broadcasts from other layouts leave this
     * month's highlight as it is.
     */
    val dayBroadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // An intent without a Day extra is ignored.
            val selected = intent?.getParcelableExtra<Day>(EXTRA_SELECTED_DAY) ?: return
            select(selected)
        }
    }

    init {
        orientation = VERTICAL
        // Added first so the letter row sits above the week rows.
        addView(weekDayRow())
        buildWeeks()
    }

    /**
     * Converts dp to pixels, truncating, so 1.5 px becomes 1.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    private fun weekDayRow(): LinearLayout {
        val row = LinearLayout(context).apply { orientation = HORIZONTAL }
        // shortWeekdays is indexed by Calendar.SUNDAY (1) to SATURDAY (7), and index 0 is empty,
        // so the index below must stay in 1..7.
        val names = DateFormatSymbols.getInstance(Locale.US).shortWeekdays
        val first = Calendar.getInstance().firstDayOfWeek
        for (i in 0 until 7) {
            // With first = MONDAY (2): i = 0 gives (1 % 7) + 1 = 2, Monday; i = 6 gives (7 % 7) +
            // 1 = 1, Sunday.
            val weekDay = (first - 1 + i) % 7 + 1
            row.addView(TextView(context).apply {
                text = names[weekDay].take(1)
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        return row
    }

    private fun buildWeeks() {
        // One format for both cell keys and selectedKey, so a game day matches only when
        // scheduleCalendarKey is written as yyyy-MM-dd.
        val keyFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val gamesByDay = games.groupBy { it.scheduleCalendarKey }
        // Formatted in the device's default time zone, so the selected day is the local date of
        // timeStamp.
        val selectedKey = if (timeStamp > 0) keyFormat.format(timeStamp) else null

        // Start at the first day of the week that holds the 1st of the month.
        val cursor = Calendar.getInstance().apply {
            // clear() zeroes the time fields so the cursor sits at midnight; it keeps
            // firstDayOfWeek, which the loop below compares against.
            clear()
            set(year, month, 1)
        }
        // If the 1st is a Wednesday and weeks start on Sunday, this steps back three days.
        while (cursor.get(Calendar.DAY_OF_WEEK) != cursor.firstDayOfWeek) {
            cursor.add(Calendar.DAY_OF_MONTH, -1)
        }

        // A row is always emitted before the check, and rows continue while the cursor is still in
        // the month: a 30-day month starting on Saturday, with Sunday-first weeks, gets six rows,
        // the last holding only the 30th.
        do {
            val row = LinearLayout(context).apply { orientation = HORIZONTAL }
            for (i in 0 until 7) {
                // Days of the neighbouring months fill the first and last rows but get no games,
                // no selection and a hidden flag.
                val inMonth = cursor.get(Calendar.MONTH) == month
                val key = keyFormat.format(cursor.time)
                val day = Day(
                    cursor,
                    if (inMonth) gamesByDay[key] else null,
                    selected = inMonth && key == selectedKey,
                    hidden = !inMonth
                )
                val view = dayView(day)
                dayViews.add(day to view)
                row.addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                cursor.add(Calendar.DAY_OF_MONTH, 1)
            }
            addView(row)
        } while (cursor.get(Calendar.MONTH) == month)
    }

    private fun dayView(day: Day): View {
        val cell = LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(0, dp(4f), 0, dp(4f))
            // INVISIBLE, not GONE, so hidden cells keep their weighted slot and the columns stay
            // aligned.
            visibility = if (day.hidden) View.INVISIBLE else View.VISIBLE
        }
        cell.addView(TextView(context).apply {
            text = day.day.toString()
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        })
        val logo = ImageView(context)
        // The 24dp logo slot is added even without a logo, so every cell has the same height.
        cell.addView(logo, LayoutParams(dp(24f), dp(24f)))
        if (day.hasGames && day.logoName.isNotBlank()) {
            Glide.with(logo).load(day.logoName).into(logo)
        }
        cell.addView(TextView(context).apply {
            text = if (day.hasGames) day.bottomText else ""
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        })
        // Only days with games respond to taps.
        if (day.hasGames) {
            cell.setOnClickListener {
                // The local select updates this month at once; if this layout's receiver is
                // registered, the broadcast runs select again here with the same result.
                select(day)
                context.sendBroadcast(
                    Intent(ACTION_DAY_SELECT)
                        .setPackage(context.packageName)
                        .putExtra(EXTRA_SELECTED_DAY, day)
                )
            }
        }
        // Draws the initial selection that buildWeeks chose.
        showSelection(day, cell)
        return cell
    }

    private fun select(selected: Day) {
        // Matching uses Day's own equals, so a Day arriving in a broadcast must compare equal to
        // the one built here; hidden days are never selected.
        dayViews.forEach { (day, view) ->
            day.selected = !day.hidden && day == selected
            showSelection(day, view)
        }
    }

    private fun showSelection(day: Day, view: View) {
        // A 1dp gray outline with 4dp corners; null removes any earlier outline.
        view.background = if (day.selected) {
            GradientDrawable().apply {
                setColor(Color.TRANSPARENT)
                setStroke(dp(1f), Color.GRAY)
                cornerRadius = dp(4f).toFloat()
            }
        } else null
    }

    companion object {
        const val ACTION_DAY_SELECT = "com.b3connect.tdgarden.calendar_day_select"
        const val EXTRA_SELECTED_DAY = "selected_day"
    }
}
