/*
 * Shows a single player from a roster card. It loads the hero image, fills in the name, long
 * position and number, adds one text cell per stat, and moves the image's start constraint
 * depending on whether any stats exist. bind applies the card style first and then the player
 * data. The overridden color hooks decide which text view gets which style color. A tap opens the
 * player's clickthrough URL through YCUrlResolver when it is not blank, and otherwise starts
 * PlayerActivity for the player's id.
 */
package com.belravel.nba.mobile.home.recycler.rosterviewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.squareup.picasso.Picasso
import com.lanmefen.fcc.R
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.data.Stat
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer
import com.belravel.nba.mobile.statistics.player.PlayerActivity
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver

class CardPlayerF71ViewHolder(itemView: View): BaseViewHolder(itemView) {

    private val playerImage: ImageView = itemView.findViewById(R.id.card_player_image)
    private val playerName: TextView = itemView.findViewById(R.id.card_player_name)
    private val playerInfo: TextView = itemView.findViewById(R.id.card_player_info)
    private val playerNumber: TextView = itemView.findViewById(R.id.card_player_number)
    private val playerStatsContainer: ViewGroup = itemView.findViewById(R.id.card_player_stat_container)
    /**
     * The style is applied before the Card.getRosterItem lookup, so a card with no roster item
     * still gets styled.
     */
    override fun bind(card: ShadowCard) {
        val style = card.style
        updateStyling(style)
        bindPlayerCardData(Card.getRosterItem(card), card)
    }

    /**
     * A null player changes nothing, so the views keep whatever an earlier bind put in them.
     */
    fun bindPlayerCardData(playerData: StatisticsPlayer?, card: ShadowCard) {
        if (playerData != null) {

            // The player id is passed along with the card's position data, so each player card
            // reports its own minor analytics type.
            overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                    card.contentType,
                    card.analyticsId,
                    card.carouselPosition,
                    playerData.id
            ))

            val heroUrl = playerData.heroImageUrl
            // The URL is trimmed before the check and before loading, so a whitespace-only value
            // such as "  " loads nothing and leaves the previous image.
            if (!heroUrl.trim().isBlank()) {
                Picasso.get().load(heroUrl.trim()).into(playerImage)
            }
            playerName.text = playerData.name
            playerInfo.text = playerData.positionLong
            // The number is appended to the header string resource, so a player numbered 23 shows
            // that resource's text followed by "23".
            playerNumber.text = context.resources.getString(R.string.number_symbol_header) + "${playerData.number}"

            // The safe call means that if YCUrlResolver.get() returns null, a non-blank URL does
            // nothing and there is no fallback to PlayerActivity.
            setCardOnClickAction {
                if(playerData.cardData.clickthroughURL.isNotBlank()) {
                    YCUrlResolver.get()?.resolveUrl(playerData.cardData.clickthroughURL, context)
                }
                else {
                    context.startActivity(PlayerActivity.getIntent(context, playerData.id))
                }
            }

            val playerStats = playerData.playerStats
            setStatsContainer(playerStats)

            // With stats, the image ends at the guideline; otherwise it spans to the container start
            val constraintSet = ConstraintSet()
            // container must be a ConstraintLayout, or this cast throws. Cloning copies its
            // current constraints so only the image's start edge changes.
            constraintSet.clone(container as ConstraintLayout)
            if (playerStats.isNotEmpty()) {
                constraintSet.connect(R.id.card_player_image, ConstraintSet.START, R.id.vguideline, ConstraintSet.END, 0)
            }
            else {
                constraintSet.connect(R.id.card_player_image, ConstraintSet.START, (container as ConstraintLayout).id, ConstraintSet.START, 0)
            }
            // The changed connection takes effect only when it is applied back to the same layout.
            constraintSet.applyTo(container as ConstraintLayout)
        }
    }

    /**
     * The secondary text color goes only to the position text.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        playerInfo.setTextColor(color)
    }

    /**
     * The primary tint color styles the number text.
     */
    override fun updateCardPrimaryTintColor(color: Int) {
        playerNumber.setTextColor(color)
    }

    override fun updateCardBackgroundImage(
        cardBackgroundImageUrl: String,
        cardBGColor: Int,
        cardBorderColor: Int,
        borderRadius: Int
    ) {
        super.updateCardBackgroundImage(cardBackgroundImageUrl, cardBGColor, cardBorderColor, borderRadius)
    }

    /**
     * The base behavior runs first, and then the name also takes the secondary tint color.
     */
    override fun updateCardSecondaryTintColor(color: Int) {
        super.updateCardSecondaryTintColor(color)

        playerName.setTextColor(color)
    }

    /**
     * The old cells are removed first so a rebind replaces the stats instead of adding to them. An
     * empty list leaves the container empty.
     */
    private fun setStatsContainer(playerStats: ArrayList<Stat>) {
        playerStatsContainer.removeAllViews()

        playerStats.forEach {
            // The cell is inflated without attaching, then added explicitly. A stat with value
            // 25.3 and name PPG reads "25.3 PPG".
            val statCell = inflater.inflate(R.layout.card_f71_stat_cell, playerStatsContainer, false) as TextView
            statCell.text = "${it.value} ${it.name}"
            playerStatsContainer.addView(statCell)
        }
    }
}
