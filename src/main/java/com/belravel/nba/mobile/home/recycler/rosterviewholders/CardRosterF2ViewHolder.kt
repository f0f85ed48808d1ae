/*
 * Rebuilds the card's content on each bind as one inflated player row. The row holds the name,
 * position, an info line, an image and two separators, all colored directly from card.style. bind
 * styles the card first, reports analytics with the player id, empties container, fills the new
 * row, and adds it last. The row's own click listener opens the clickthrough URL through
 * YCUrlResolver when it is set, and otherwise starts LFPPlayerActivity with the player id under
 * the extra key "extra player id".
 */
package com.belravel.nba.mobile.home.recycler.rosterviewholders

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.squareup.picasso.Picasso
import com.lanmefen.fcc.R
import com.belravel.lfp.match_center.activities.LFPPlayerActivity
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver

class CardRosterF2ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)

        // The return happens before container is cleared, so a card without a roster item keeps
        // any row left by an earlier bind.
        val player = Card.getRosterItem(card) ?: return

        overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType,
                card.analyticsId,
                card.carouselPosition,
                player.id,
        ))

        // Clearing first means a rebind replaces the row instead of stacking a second one. When
        // container is null, the row is still built but never shown.
        container?.removeAllViews()

        // container is passed only as the layout parent for inflation, not attached to, because
        // the row is added explicitly at the end.
        val playerView = inflater.inflate(R.layout.card_roster_f2_player_layout, container, false) as ConstraintLayout
        val playerNameView: TextView = playerView.findViewById(R.id.card_roster_player_name)
        val playerInfoView: TextView = playerView.findViewById(R.id.card_roster_player_info)
        val playerImageView: ImageView = playerView.findViewById(R.id.card_roster_player_image)
        val playerPositionView: TextView = playerView.findViewById(R.id.card_roster_player_position)
        val horizontalSeparator: View = playerView.findViewById(R.id.card_roster_horizontal_separator)
        val verticalSeparator: View = playerView.findViewById(R.id.card_roster_vertical_separator)

        playerNameView.text = player.name
        playerPositionView.text = player.position
        playerNameView.setTextColor(card.style.getCardPrimaryTextColor(context))
        playerPositionView.setTextColor(card.style.getCardSecondaryTextColor(context))
        // For number 23, height 6-8 and weight 250, this reads "#23 6-8, 250".
        playerInfoView.text = "#${player.number} ${player.height}, ${player.weight}"
        playerInfoView.setTextColor(card.style.getCardPrimaryTextColor(context))

        // The URL is trimmed before the emptiness check, so whitespace alone skips loading.
        if (player.imageUrl.trim().isNotEmpty()) Picasso.get().load(player.imageUrl.trim()).into(playerImageView)

        // Both separators take the card's border color so they match the card outline.
        horizontalSeparator.setBackgroundColor(card.style.getCardBorderColor(context))
        verticalSeparator.setBackgroundColor(card.style.getCardBorderColor(context))

        // The listener is set on the inflated row itself, not through setCardOnClickAction.
        playerView.setOnClickListener {
            if(player.cardData.clickthroughURL.isNotBlank()) {
                YCUrlResolver.get()?.resolveUrl(player.cardData.clickthroughURL, context)
            }
            else {
                context.startActivity(Intent(context, LFPPlayerActivity::class.java).apply {
                    putExtra("extra player id", player.id)
                })
            }
        }

        // The row is added only after it is fully filled and wired.
        container?.addView(playerView)
    }
}
