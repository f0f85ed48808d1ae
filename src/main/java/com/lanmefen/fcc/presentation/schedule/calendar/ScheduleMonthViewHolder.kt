/*
 * Holds a FrameLayout that is emptied and given a newly built MonthLayout on every bind, so a
 * recycled holder drops its old month. Null games become an empty list.
 */
package com.lanmefen.fcc.presentation.schedule.calendar

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanmefen.fcc.presentation.schedule.ScheduleModel
import com.lanmefen.fcc.widgets.calendar.MonthLayout
import java.util.Calendar

class ScheduleMonthViewHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container) {

    fun bind(calendar: Calendar, items : List<ScheduleModel>?) {
        container.removeAllViews()
        val view = MonthLayout(container.context, items ?: listOf(), calendar)
        container.addView(view)
    }

}
