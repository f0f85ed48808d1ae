/*
 * Shows one calendar month for each entry in a map of schedule games. Setting data redraws the
 * whole list. On each bind, the adapter takes the entry at that position in key order and finds
 * the month from the first game's scheduleDate, read as UTC. It then moves the calendar to day 1
 * and passes the calendar and the games to a ScheduleMonthViewHolder.
 */
package com.lanmefen.fcc.presentation.schedule.calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanmefen.fcc.R
import com.lanmefen.fcc.databinding.CellScheduleLegendBinding
import com.lanmefen.fcc.presentation.schedule.ScheduleModel
import com.lanmefen.fcc.presentation.schedule.list.ScheduleLegendViewHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ScheduleCalendarAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null map shows no rows. Every assignment refreshes every row, even if the map is
     * unchanged.
     */
    var data: Map<String, List<ScheduleModel>>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = if (data == null) 0 else data!!.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type equal to the legend layout id gets a legend cell. Any other type gets an
        // empty FrameLayout, which ScheduleMonthViewHolder fills on bind.
        return if(viewType == R.layout.cell_schedule_legend) {
            val view = CellScheduleLegendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ScheduleLegendViewHolder(view)
        } else {
            val view = FrameLayout(parent.context)
            ScheduleMonthViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        data?.let {
            // The key list is rebuilt on each bind, so row order follows the map's own iteration
            // order. An entry whose value is null passes null games to the month holder.
            val items = it[it.keys.toList()[position]]
            val calendar = Calendar.getInstance()

            // If there are no games, the first date is null or the parse fails, the month of the
            // current time is used. The date is parsed in UTC but the calendar uses the default
            // zone. For example, a game at 23:30 UTC on a month's last day lands in the next month
            // in a zone ahead of UTC.
            calendar.timeInMillis = items?.firstOrNull()?.scheduleDate?.let {
                var date: Date? = null
                try {
                    val dateSimple = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    dateSimple.timeZone = TimeZone.getTimeZone("UTC")
                    date = dateSimple.parse(it)
                } catch (e: Exception) {
        
                }
                date?.time ?: System.currentTimeMillis()
            } ?: System.currentTimeMillis()
            // Show the whole month, starting from its first day
            calendar.set(Calendar.DATE, 1)
            // Legend holders are left unbound.
            if(holder is ScheduleMonthViewHolder)
                holder.bind(calendar, items)
        }
    }

}
