/*
 * Fills a match-info card for one box score with venue details and the referee list. bind extracts
 * the box score from the card and, when one is present, bindMachStadiumInfo sets capacity and
 * attendance, hiding each group when its value is null or blank. It also sets the venue name,
 * address, formatted date and venue image, then rebuilds the referee columns. Referees appear in
 * two parallel LinearLayouts, one of positions and one of names, filled in the same order so each
 * position lines up with its name.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.squareup.picasso.Picasso
import com.lanmefen.fcc.R
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard

/**
 * Views are looked up once; each ConstraintLayout Group field toggles the visibility of every view
 * it references together.
 */
class CardMatchInfoG15ViewHolder(itemView: View, loader: RecyclerViewDataLoader) : BaseStatsViewHolder(itemView, loader) {
    private val matchInfoLabel: TextView = itemView.findViewById(R.id.match_info_label)
    private val matchInfoDate: TextView = itemView.findViewById(R.id.match_info_date)
    private val matchStadiumImage: ImageView = itemView.findViewById(R.id.match_stadium_image)
    private val matchStadiumName: TextView = itemView.findViewById(R.id.match_stadium_label)
    private val matchStadiumLocation = itemView.findViewById<TextView>(R.id.match_stadium_location_label)
    private val matchStadiumCapacity = itemView.findViewById<TextView>(R.id.stadium_capacity)
    private val matchRefPosition = itemView.findViewById<LinearLayout>(R.id.match_referee_position)
    private val matchRefName = itemView.findViewById<LinearLayout>(R.id.match_referee_name)
    private val matchStadiumAttendance = itemView.findViewById<TextView>(R.id.stadium_attendance)
    private val groupMatchCapacity = itemView.findViewById<Group>(R.id.stadium_capacity_group)
    private val groupMatchAttendees = itemView.findViewById<Group>(R.id.stadium_attendance_group)
    private val groupMatchReferees = itemView.findViewById<Group>(R.id.stadium_referees_group)

    override fun bind(card: ShadowCard) {
        super.bind(card)

        Card.getGameStatsItem(card)?.let {
            bindMachStadiumInfo(it, card)
        }

    }

    fun bindMachStadiumInfo(boxScoreData: BoxScoreData, card: ShadowCard) {

        // Null or blank capacity hides the whole group; the text is written only when the group is
        // shown.
        if (boxScoreData.venueInfo.capacity.isNullOrBlank()) {
            groupMatchCapacity.visibility = View.GONE
        } else {
            groupMatchCapacity.visibility = View.VISIBLE
            matchStadiumCapacity.text = boxScoreData.venueInfo.capacity
        }
        if (boxScoreData.venueInfo.attendance.isNullOrBlank()) {
            groupMatchAttendees.visibility = View.GONE
        } else {
            groupMatchAttendees.visibility = View.VISIBLE
            matchStadiumAttendance.text = boxScoreData.venueInfo.attendance
        }

        // Name, address and date are assigned on every bind, even when empty.
        matchStadiumName.text = boxScoreData.venue
        matchStadiumLocation.text = boxScoreData.venueInfo.address
        matchInfoDate.text = boxScoreData.date_formatted_with_year

        // The venue image is requested only for a non-blank URL and is loaded without trimming.
        if (!boxScoreData.venueInfo.imageUrl.isNullOrBlank()) {
            Picasso.get()
                .load(boxScoreData.venueInfo.imageUrl)
                .into(matchStadiumImage)
        }

        // An empty referee list only hides the group; a non-empty one clears both columns first so
        // that a rebind does not append duplicate entries.
        if (boxScoreData.referees.referees.size == 0) {
            groupMatchReferees.visibility = View.GONE
        } else {
            groupMatchReferees.visibility = View.VISIBLE
            matchRefName.removeAllViews()
            matchRefPosition.removeAllViews()

            boxScoreData.referees.referees.forEach {
                // Each referee gets two new TextViews sized 10 (sp, via setTextSize): the position
                // in the secondary color and the name in bold primary color. Adding both in the
                // same pass keeps entry i of one column matched to entry i of the other.
                val refPosition = TextView(context)
                val refName = TextView(context)

                refPosition.apply {
                    textSize = 10f
                    text = it.position
                    setTextColor(card.style.getCardSecondaryTextColor(context))
                }

                refName.apply {
                    typeface = Typeface.DEFAULT_BOLD
                    textSize = 10f
                    text = it.name
                    setTextColor(card.style.getCardPrimaryTextColor(context))
                }

                matchRefPosition.addView(refPosition)
                matchRefName.addView(refName)
            }
        }
    }

    /**
     * The label is recolored before the call to super, which then applies the base class's own
     * tint handling.
     */
    override fun updateCardPrimaryTintColor(color: Int) {
        matchInfoLabel.setTextColor(color)
        super.updateCardPrimaryTintColor(color)
    }
}
