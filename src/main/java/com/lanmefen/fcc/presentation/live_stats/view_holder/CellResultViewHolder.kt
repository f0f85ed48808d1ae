/*
 * Binds one match result into a recycled list cell: team logos loaded through Glide, scores, a
 * live status label, the clock or FINAL, and a list of goal rows. Besides the back-click callback
 * the holder keeps no state of its own, and each bind looks its views up again from itemView. Goal
 * rows stay in the container across binds, so onBind reuses rows inflated for earlier data and
 * only ever adds more.
 */
package com.lanmefen.fcc.presentation.live_stats.view_holder

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanmefen.fcc.R
import com.lanmefen.fcc.model.live_stats.cell_data.ResultCellData

class CellResultViewHolder(
    val view: View,
    var onBackClick: (() -> Unit)?,
) : RecyclerView.ViewHolder(view) {

    /**
     * The callback is read at click time, so assigning a new onBackClick later takes effect
     * without rebinding.
     */
    init {
        itemView.findViewById<AppCompatImageView>(R.id.background_image).setOnClickListener {
            onBackClick?.invoke()
        }
    }

    fun onBind(data: ResultCellData?) {
        itemView.findViewById<AppCompatImageView>(R.id.h_team_image).apply {
            // A null or empty URL skips loading and leaves whatever image the view already shows.
            data?.homeTeamLogoUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                Glide.with(this).load(url).into(this)
            }
        }
        itemView.findViewById<AppCompatImageView>(R.id.a_team_image).apply {
            data?.awayTeamLogoUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                Glide.with(this).load(url).into(this)
            }
        }

        itemView.findViewById<AppCompatTextView>(R.id.home_result).text = data?.homeTeamResult.orEmpty()
        itemView.findViewById<AppCompatTextView>(R.id.away_result).text = data?.awayTeamResult.orEmpty()

        // Without a status the label shows only while the game is known to be running
        itemView.findViewById<AppCompatTextView>(R.id.live_label).apply {
            visibility = if (data?.status.isNullOrBlank()) {
                // A null gameEnded counts as ended, so with no status the label hides; gameEnded
                // false shows it with empty text.
                if (data?.gameEnded ?: true) View.GONE else View.VISIBLE
            } else {
                View.VISIBLE
            }
        }

        itemView.findViewById<AppCompatTextView>(R.id.live_label).text = data?.status.orEmpty()
        // Only an explicit true shows FINAL; false or null falls back to timeRemaining.
        itemView.findViewById<AppCompatTextView>(R.id.time).text = if (data?.gameEnded == true) {
            "FINAL"
        } else {
            data?.timeRemaining.orEmpty()
        }

        val homeGoalsCount = data?.homeGoals?.size ?: 0
        val awayGoalsCount = data?.awayGoals?.size ?: 0

        // For example, 3 home goals and 1 away goal on an empty container add 3 rows; a later bind
        // needing fewer rows adds none, as the range is empty.
        val maxGoals = maxOf(homeGoalsCount, awayGoalsCount)
        val layoutInflater = LayoutInflater.from(itemView.context)
        // Add goal rows until there is one for every goal of the side with more goals
        for (i in 0 until (maxGoals - itemView.findViewById<LinearLayout>(R.id.scorers_container).childCount)) {
            layoutInflater.inflate(
                R.layout.subview_cell_live_stats_goal,
                itemView.findViewById<LinearLayout>(R.id.scorers_container),
                false
            ).also { subview ->
                itemView.findViewById<LinearLayout>(R.id.scorers_container).addView(subview)
            }
        }

        // Row i pairs the i-th home goal with the i-th away goal; a side with fewer goals, or a
        // leftover row beyond both lists, gets blank text rather than being removed.
        for (i in 0 until itemView.findViewById<LinearLayout>(R.id.scorers_container).childCount) {
            itemView.findViewById<LinearLayout>(R.id.scorers_container).getChildAt(i).apply {
                findViewById<AppCompatTextView>(R.id.home_goal_minute).text = data?.homeGoals?.getOrNull(i)?.time.orEmpty()
                findViewById<AppCompatTextView>(R.id.h_player_name).text = data?.homeGoals?.getOrNull(i)?.playerName.orEmpty()
                findViewById<AppCompatTextView>(R.id.away_goal_minute).text = data?.awayGoals?.getOrNull(i)?.time.orEmpty()
                findViewById<AppCompatTextView>(R.id.a_player_name).text = data?.awayGoals?.getOrNull(i)?.playerName.orEmpty()
            }
        }
    }
}
