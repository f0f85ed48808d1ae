/*
 * Shows a single roster player as a card with a hero image, the name, and an info line built from
 * number, height and weight. bind applies the card style before binding data, and a null roster
 * item leaves the data views as they were. A tap prefers the player's clickthrough URL through
 * YCUrlResolver and falls back to PlayerActivity for the player's id. Primary text color is
 * applied to both the name and the info line.
 */
package com.belravel.nba.mobile.home.recycler.rosterviewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.lanmefen.fcc.R
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer
import com.belravel.nba.mobile.statistics.player.PlayerActivity
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver

class CardPlayerF7ViewHolder(itemView: View): BaseViewHolder(itemView) {

    private val playerImage: ImageView = itemView.findViewById(R.id.card_player_image)
    private val playerName: TextView = itemView.findViewById(R.id.card_player_name)
    private val playerInfo: TextView = itemView.findViewById(R.id.card_player_info)
    private val playerDecorator: ImageView = itemView.findViewById(R.id.card_player_decorator)

    override fun bind(card: ShadowCard) {
        val style = card.style
        updateStyling(style)
        bindPlayerCardData(Card.getRosterItem(card), card)
    }

    /**
     * Any caller can use this directly with a player. Passing null is a no-op.
     */
    fun bindPlayerCardData(playerData: StatisticsPlayer?, card: ShadowCard) {
        if (playerData != null) {

            overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                    card.contentType,
                    card.analyticsId,
                    card.carouselPosition,
                    playerData.id
            ))

            val heroUrl = playerData.heroImageUrl
            // A blank or whitespace-only URL skips loading, so the image view keeps its earlier
            // content.
            if (!heroUrl.trim().isBlank()) {
                Picasso.get().load(heroUrl.trim()).into(playerImage)
            }
            playerName.text = playerData.name
            // The format resource takes three arguments in this order: number, height, weight.
            // Reordering them here changes the displayed text.
            playerInfo.text = context.resources.getString(
                    R.string.card_player_stat_3_arg,
                    playerData.number,
                    playerData.height,
                    playerData.weight
            )

            // If the URL is non-blank but YCUrlResolver.get() is null, the tap does nothing.
            setCardOnClickAction {
                if(playerData.cardData.clickthroughURL.isNotBlank()) {
                    YCUrlResolver.get()?.resolveUrl(playerData.cardData.clickthroughURL, context)
                }
                else {
                    context.startActivity(PlayerActivity.getIntent(context, playerData.id))
                }
            }
        }
    }

    /**
     * The name and the info line share one color, because the info line has no separate secondary
     * color hook here.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        playerName.setTextColor(color)
        playerInfo.setTextColor(color)
    }
}
