/*
 * Binds one live-match statistics row to its ten StateLineView widgets, each showing a home and an
 * away value side by side. onBind first parses both team colours into fields, then calls
 * populateStatView for each widget, which reads those fields, so the colour parsing must come
 * before the widget calls. Tapping a widget sends a tracking event built from its title and the
 * two values as passed in.
 */
package com.lanmefen.fcc.presentation.live_stats.view_holder

import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.R
import com.lanmefen.fcc.model.live_stats.cell_data.StatsCellData
import com.lanmefen.fcc.utils.analytics.Tracker
import com.lanmefen.fcc.utils.analytics.TrackerEvents
import com.lanmefen.fcc.widgets.StateLineView

class CellStatsViewHolder(view: View): RecyclerView.ViewHolder(view) {
    private var homeColor: Int = 0
    private var awayColor: Int = 0
    fun onBind(data: StatsCellData?) {
        // Colours arrive as hex without "#", so "ff0000" becomes "#ff0000"; a null row or colour
        // falls back to white, while a malformed string makes Color.parseColor throw.
        homeColor = Color.parseColor("#"+(data?.homeColor ?: "ffffff"))
        awayColor = Color.parseColor("#"+(data?.awayColor ?: "ffffff"))

        itemView.findViewById<StateLineView>(R.id.shots_stat).populateStatView(data?.homeMatchStats?.shots?.toString(), data?.awayMatchStats?.shots?.toString())
        itemView.findViewById<StateLineView>(R.id.shots_on_target_stat).populateStatView(data?.homeMatchStats?.shotsOnTarget?.toString(), data?.awayMatchStats?.shotsOnTarget?.toString())
        // Possession and passing accuracy always get a "%" suffix and default to 0, so a null
        // value shows "0%" and never reaches the "1" fallback.
        itemView.findViewById<StateLineView>(R.id.possession_stat).populateStatView("${data?.homeMatchStats?.possession ?: 0}%", "${data?.awayMatchStats?.possession ?: 0}%")
        itemView.findViewById<StateLineView>(R.id.passing_accuracy_stat).populateStatView("${data?.homeMatchStats?.passingAccuracy ?: 0}%", "${data?.awayMatchStats?.passingAccuracy ?: 0}%")
        itemView.findViewById<StateLineView>(R.id.saves_stat).populateStatView(data?.homeMatchStats?.saves?.toString(), data?.awayMatchStats?.saves?.toString())
        itemView.findViewById<StateLineView>(R.id.corner_stat).populateStatView(data?.homeMatchStats?.corners?.toString(), data?.awayMatchStats?.corners?.toString())
        itemView.findViewById<StateLineView>(R.id.offside_stat).populateStatView(data?.homeMatchStats?.offSides?.toString(), data?.awayMatchStats?.offSides?.toString())
        itemView.findViewById<StateLineView>(R.id.fouls_stat).populateStatView(data?.homeMatchStats?.fouls?.toString(), data?.awayMatchStats?.fouls?.toString())
        itemView.findViewById<StateLineView>(R.id.yellow_cards_stat).populateStatView(data?.homeMatchStats?.yellowCards?.toString(), data?.awayMatchStats?.yellowCards?.toString())
        itemView.findViewById<StateLineView>(R.id.red_cars_stat).populateStatView(data?.homeMatchStats?.redCards?.toString(), data?.awayMatchStats?.redCards?.toString())

    }

    private fun StateLineView.populateStatView(home: String?, away: String?) {
        // A null count is displayed as "1", but the click event still uses the raw argument, so it
        // shows as "null" there.
        setValues(home ?: "1", away ?: "1")
        setupColors(homeColor, awayColor)
        // Each bind replaces the previous listener, so a recycled view reports the values it
        // currently shows.
        setOnClickListener{
            Tracker.track(TrackerEvents.FCCHomeLiveStatsEvent("$title: $home - $away"))
        }
    }
}
