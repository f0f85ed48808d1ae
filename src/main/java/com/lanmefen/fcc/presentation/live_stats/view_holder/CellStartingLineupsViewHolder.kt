/*
 * Binds a match's starting-lineups cell: team abbreviations and logos, then one row for each
 * lineup index, pairing the home and away players, then one row for each substitution index. Rows
 * are inflated on demand into two LinearLayouts and kept across binds. Each bind therefore adds
 * only the rows that are missing and then rewrites every existing row, so rows past the current
 * data are blanked rather than removed. The holder keeps no fields, and every view is found again
 * with findViewById on each bind.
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
import com.lanmefen.fcc.model.live_stats.Player
import com.lanmefen.fcc.model.live_stats.Substitution
import com.lanmefen.fcc.model.live_stats.cell_data.StartingLineupsCellData

import kotlin.math.max

class CellStartingLineupsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Accepts null data. With null, every text becomes empty, the card and substitution views are
     * set to GONE and the substitutions container becomes INVISIBLE.
     */
    fun onBind(data: StartingLineupsCellData?) {
        itemView.findViewById<AppCompatTextView>(R.id.home_team_abr).text = data?.homeTeamAbbrev ?: ""
        itemView.findViewById<AppCompatTextView>(R.id.away_team_abr).text = data?.awayTeamAbbrev ?: ""

        // A logo is loaded only for a non-empty string, and Glide ties the request to the image
        // view it fills.
        data?.homeTeamLogo?.let {
            if (it.isNotEmpty())
                Glide.with(itemView.findViewById<AppCompatImageView>(R.id.h_team_image))
                    .load(it)
                    .into(itemView.findViewById<AppCompatImageView>(R.id.h_team_image))
        }

        data?.awayTeamLogo?.let {
            if (it.isNotEmpty())
                Glide.with(itemView.findViewById<AppCompatImageView>(R.id.a_team_image))
                    .load(it)
                    .into(itemView.findViewById<AppCompatImageView>(R.id.a_team_image))
        }

        // The row count is the longer of the two lineups. For example, 11 home and 10 away players
        // give 11 rows, and the 11th row has empty away cells.
        val playerRecords = max(data?.homeStarting?.size ?: 0, data?.awayStarting?.size ?: 0)
        val inflater = LayoutInflater.from(itemView.context)

        // Row views are reused across binds; only the missing ones are inflated
        val playerViewsToAdd = playerRecords - itemView.findViewById<LinearLayout>(R.id.player_container).childCount
        // Rows are never removed. If there are fewer players than rows, this count is zero or
        // negative, so nothing is inflated and the loop below blanks the surplus rows.
        for (i in 0 until playerViewsToAdd) {
            // Inflating with attachToRoot false takes layout params from the container, and the
            // row is then attached exactly once by addView.
            itemView.findViewById<LinearLayout>(R.id.player_container).addView(inflater.inflate(R.layout.subview_cell_player, itemView.findViewById<LinearLayout>(R.id.player_container), false))
        }
        // Walks every child rather than only playerRecords, so rows left over from an earlier,
        // longer bind get empty strings.
        for (i in 0 until itemView.findViewById<LinearLayout>(R.id.player_container).childCount) {
            val v = itemView.findViewById<LinearLayout>(R.id.player_container).getChildAt(i)
            val homePlayer: Player? = data?.homeStarting?.getOrNull(i)
            val awayPlayer: Player? = data?.awayStarting?.getOrNull(i)
            v.findViewById<AppCompatTextView>(R.id.h_player_position).text = homePlayer?.position ?: ""
            v.findViewById<AppCompatTextView>(R.id.a_player_position).text = awayPlayer?.position ?: ""
            v.findViewById<AppCompatTextView>(R.id.h_player_name).text = homePlayer?.name ?: ""
            v.findViewById<AppCompatTextView>(R.id.a_player_name).text = awayPlayer?.name ?: ""
            // A card view is GONE when its minute is null or empty, so it takes no space in the
            // row.
            v.findViewById<AppCompatTextView>(R.id.h_player_yellow_card).apply {
                text = homePlayer?.yellowCardMin ?: ""
                visibility = if (homePlayer?.yellowCardMin.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            v.findViewById<AppCompatTextView>(R.id.h_player_red_card).apply {
                text = homePlayer?.redCardMin ?: ""
                visibility = if (homePlayer?.redCardMin.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            v.findViewById<AppCompatTextView>(R.id.a_player_yellow_card).apply {
                text = awayPlayer?.yellowCardMin ?: ""
                visibility = if (awayPlayer?.yellowCardMin.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            v.findViewById<AppCompatTextView>(R.id.a_player_red_card).apply {
                text = awayPlayer?.redCardMin ?: ""
                visibility = if (awayPlayer?.redCardMin.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }

        // The substitution row count is the longer of the two substitution lists, as with the
        // lineups.
        val substitutionRecords = max(data?.homeSubstitutions?.size ?: 0, data?.awaySubstitutions?.size ?: 0)
        // INVISIBLE, unlike GONE, keeps the container's space in the layout when there are no
        // substitutions.
        itemView.findViewById<LinearLayout>(R.id.substitutions_container).visibility = if (substitutionRecords == 0) View.INVISIBLE else View.VISIBLE

        // The first child of the substitutions container is not a substitution row
        val subViewsToAdd = substitutionRecords - itemView.findViewById<LinearLayout>(R.id.substitutions_container).childCount + 1
        for (i in 0 until subViewsToAdd) {
            itemView.findViewById<LinearLayout>(R.id.substitutions_container).addView(inflater.inflate(R.layout.subview_cell_substitution, itemView.findViewById<LinearLayout>(R.id.substitutions_container), false))
        }
        // Starting at index 1 skips the leading child, so child i shows substitution i - 1.
        for (i in 1 until itemView.findViewById<LinearLayout>(R.id.substitutions_container).childCount) {
            val v = itemView.findViewById<LinearLayout>(R.id.substitutions_container).getChildAt(i)
            val homeSub: Substitution? = data?.homeSubstitutions?.getOrNull(i - 1)
            val awaySub: Substitution? = data?.awaySubstitutions?.getOrNull(i - 1)
            // The substitution time controls both the minute text and the in and out icons.
            v.findViewById<AppCompatTextView>(R.id.h_min).apply {
                visibility = if (homeSub?.time.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = homeSub?.time ?: ""
            }
            // The icons depend on the time, not on the names. A substitution with a time but no
            // names therefore shows the minute and icons with empty name slots.
            v.findViewById<AppCompatImageView>(R.id.h_ic_in).visibility = if (homeSub?.time.isNullOrEmpty()) View.GONE else View.VISIBLE
            v.findViewById<AppCompatImageView>(R.id.h_ic_out).visibility = if (homeSub?.time.isNullOrEmpty()) View.GONE else View.VISIBLE
            v.findViewById<AppCompatTextView>(R.id.h_player_name_in).apply {
                visibility = if (homeSub?.playerInName.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = homeSub?.playerInName ?: ""
            }
            v.findViewById<AppCompatTextView>(R.id.h_player_name_out).apply {
                visibility = if (homeSub?.playerOutName.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = homeSub?.playerOutName ?: ""
            }
            // Only the incoming player's yellow and red card minutes are shown in a substitution
            // row.
            v.findViewById<AppCompatTextView>(R.id.h_player_in_yellow_card).apply {
                visibility = if (homeSub?.playerInYellowCardMin.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = homeSub?.playerInYellowCardMin ?: ""
            }
            v.findViewById<AppCompatTextView>(R.id.h_player_in_red_card).apply {
                visibility = if (homeSub?.playerInRedCardMin.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = homeSub?.playerInRedCardMin ?: ""
            }
            // The away side repeats the home logic field for field, using awaySub taken from the
            // same index i - 1.
            v.findViewById<AppCompatTextView>(R.id.a_min).apply {
                visibility = if (awaySub?.time.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = awaySub?.time ?: ""
            }
            v.findViewById<AppCompatImageView>(R.id.a_ic_in).visibility = if (awaySub?.time.isNullOrEmpty()) View.GONE else View.VISIBLE
            v.findViewById<AppCompatImageView>(R.id.a_ic_out).visibility = if (awaySub?.time.isNullOrEmpty()) View.GONE else View.VISIBLE
            v.findViewById<AppCompatTextView>(R.id.a_player_name_in).apply {
                visibility = if (awaySub?.playerInName.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = awaySub?.playerInName ?: ""
            }
            v.findViewById<AppCompatTextView>(R.id.a_player_name_out).apply {
                visibility = if (awaySub?.playerOutName.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = awaySub?.playerOutName ?: ""
            }
            v.findViewById<AppCompatTextView>(R.id.a_player_in_yellow_card).apply {
                visibility = if (awaySub?.playerInYellowCardMin.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = awaySub?.playerInYellowCardMin ?: ""
            }
            v.findViewById<AppCompatTextView>(R.id.a_player_in_red_card).apply {
                visibility = if (awaySub?.playerInRedCardMin.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = awaySub?.playerInRedCardMin ?: ""
            }
        }
    }
}
