/*
 * Supplies a ViewPager with one MonthLayout page per calendar month, counting months from the
 * month of startCalendar. The page count is the span between the first and last "yyyy-MM" keys of
 * events. Each page looks up its own month's games by building the same key. Each page built in
 * instantiateItem gets its day receiver registered on the container's context, and destroyItem
 * unregisters it, so the two calls must stay paired.
 */
package com.lanmefen.fcc.widgets.calendar

import android.content.Context
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.lanmefen.fcc.presentation.schedule.ScheduleModel
import java.util.Calendar

class CalendarAdapter(
    private val events: Map<String, List<ScheduleModel>>,
    private val startCalendar: Calendar,
    var timeStamp: Long
) : PagerAdapter() {
    private val size: Int

    init {
        // This changes the caller's Calendar to day 1 of its month, so every page calendar derived
        // from it also starts on the 1st.
        startCalendar.set(Calendar.DATE, 1)

        // This relies on keys iterating from earliest to latest, as in the sorted map CalendarView
        // passes. For example, "2023-11" to "2024-02" gives (1 * 12) + (2 - 11) = 3, plus 1, so 4
        // pages. With zero or one key, the count equals the key count.
        size = if (events.keys.size > 1) {
            val firstMonth = events.keys.first().split("-")
            val lastMonth = events.keys.last().split("-")

            val monthDifference =
                ((lastMonth[0].toInt() - firstMonth[0].toInt()) * 12) + (lastMonth[1].toInt() - firstMonth[1].toInt())
            monthDifference + 1
        } else {
            events.keys.size
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val calendar = Calendar.getInstance().apply {
            time = startCalendar.time
            add(Calendar.MONTH, position)
        }

        // Calendar.MONTH is 0-based, so index 2 becomes "03", giving for example "2024-03".
        val dateKey =
            "${calendar[Calendar.YEAR]}-${(calendar[Calendar.MONTH] + 1).toString().padStart(2, '0')}"

        // Months with no key get an empty list, so gaps between event months still render as
        // pages.
        val monthLayout =
            MonthLayout(container.context, events[dateKey] ?: mutableListOf(), calendar, timeStamp)

        container.context.registerReceiver(
            monthLayout.dayBroadCastReceiver,
            IntentFilter("com.b3connect.tdgarden.calendar_day_select"),
            Context.RECEIVER_NOT_EXPORTED
        )

        monthLayout.tag = "Position $position"
        container.addView(monthLayout)
        return monthLayout
    }

    /**
     * Only MonthLayout objects are unregistered and removed, which matches what instantiateItem
     * creates.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is MonthLayout) {
            container.context.unregisterReceiver(`object`.dayBroadCastReceiver)
            container.removeView(`object`)
        }
    }

    /**
     * instantiateItem returns the page view itself as its key, so identity with the view is the
     * match.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return size
    }
}
