/*
 * Fills the bench cell: team abbreviations and logos in the header, then one row per bench slot in
 * player_container, with the home player on one side and the away player on the other. The
 * container grows to the larger of the two bench sizes by inflating subview_cell_player rows. Rows
 * from earlier binds are reused and never removed, and surplus rows have their position and name
 * text blanked. Null data clears the text fields.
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
import com.lanmefen.fcc.model.live_stats.cell_data.BenchCellData
import kotlin.math.max

class CellBenchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun onBind(data: BenchCellData?) {
        // Null data or a null abbreviation shows empty text.
        itemView.findViewById<AppCompatTextView>(R.id.home_team_abr).text = data?.homeTeamAbbrev ?: ""
        itemView.findViewById<AppCompatTextView>(R.id.away_team_abr).text = data?.awayTeamAbbrev ?: ""

        val homeTeamLogo = data?.homeTeamLogo
        // A logo is loaded only when its URL is non-null and non-empty; otherwise the image view
        // is left as it was.
        if (!homeTeamLogo.isNullOrEmpty()) {
            Glide.with(itemView.findViewById<AppCompatImageView>(R.id.h_team_image))
                .load(homeTeamLogo)
                .into(itemView.findViewById<AppCompatImageView>(R.id.h_team_image))
        }

        val awayTeamLogo = data?.awayTeamLogo
        if (!awayTeamLogo.isNullOrEmpty()) {
            Glide.with(itemView.findViewById<AppCompatImageView>(R.id.a_team_image))
                .load(awayTeamLogo)
                .into(itemView.findViewById<AppCompatImageView>(R.id.a_team_image))
        }

        // A null data object or a null list counts as zero players.
        val homeBenchCount = data?.homeBench?.size ?: 0
        val awayBenchCount = data?.awayBench?.size ?: 0
        // For example, home 7 and away 5 give 7 rows, with the away side blank in rows 5 and 6.
        val benchCount = max(homeBenchCount, awayBenchCount)

        val layoutInflater = LayoutInflater.from(itemView.context)

        // This is negative when the container already holds more rows, and repeat then runs zero
        // times. For example, 9 children and a benchCount of 7 give -2, so nothing is inflated or
        // removed.
        val missingCount = benchCount - itemView.findViewById<LinearLayout>(R.id.player_container).childCount
        repeat(missingCount) {
            // Inflating with attachToRoot false and then calling addView gives the row the
            // container's layout params without attaching it twice.
            itemView.findViewById<LinearLayout>(R.id.player_container).addView(
                layoutInflater.inflate(R.layout.subview_cell_player, itemView.findViewById<LinearLayout>(R.id.player_container), false)
            )
        }

        // The loop runs over every child, not just benchCount rows, so leftover rows from an
        // earlier, larger bench get blank text.
        repeat(itemView.findViewById<LinearLayout>(R.id.player_container).childCount) { index ->
            val playerView = itemView.findViewById<LinearLayout>(R.id.player_container).getChildAt(index)
            // getOrNull returns null past the end of a shorter list, which leaves that side of the
            // row empty.
            val homePlayer = data?.homeBench?.getOrNull(index)
            val awayPlayer = data?.awayBench?.getOrNull(index)

            playerView.findViewById<AppCompatTextView>(R.id.h_player_position).text = homePlayer?.position ?: ""
            playerView.findViewById<AppCompatTextView>(R.id.a_player_position).text = awayPlayer?.position ?: ""
            playerView.findViewById<AppCompatTextView>(R.id.h_player_name).text = homePlayer?.name ?: ""
            playerView.findViewById<AppCompatTextView>(R.id.a_player_name).text = awayPlayer?.name ?: ""

            // Card views are only updated when a player exists for this row
            playerView.findViewById<AppCompatTextView>(R.id.h_player_yellow_card).apply {
                if (homePlayer != null) {
                    text = homePlayer.yellowCardMin ?: ""
                    // A null or empty minute hides the card view. Any other value shows it with
                    // that text.
                    visibility = if (homePlayer.yellowCardMin.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
            playerView.findViewById<AppCompatTextView>(R.id.h_player_red_card).apply {
                if (homePlayer != null) {
                    text = homePlayer.redCardMin ?: ""
                    visibility = if (homePlayer.redCardMin.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
            // The away-side cards follow the same rule as the home side, using awayPlayer.
            playerView.findViewById<AppCompatTextView>(R.id.a_player_yellow_card).apply {
                if (awayPlayer != null) {
                    text = awayPlayer.yellowCardMin ?: ""
                    visibility = if (awayPlayer.yellowCardMin.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
            playerView.findViewById<AppCompatTextView>(R.id.a_player_red_card).apply {
                if (awayPlayer != null) {
                    text = awayPlayer.redCardMin ?: ""
                    visibility = if (awayPlayer.redCardMin.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
    }
}
