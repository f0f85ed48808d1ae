/*
 * Renders a game-leaders card for one box score. bind pulls the box score out of the card and,
 * when one is present, bindStatsCard fills the header with both teams' logos and names. It then
 * builds one inflated row per leaders entry inside leadersContainer. Config.useHomeTeamOnLeft
 * decides, in the header and in every row, which side's views receive the home data and which
 * receive the away data. Colors come from the card's style, and tapping a leader opens either a
 * resolved clickthrough URL or the player screen.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.lanmefen.fcc.R
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.UiUtils
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.statistics.player.PlayerActivity
import com.belravel.nba.mobile.ui.ImageViewCircleTransformer
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver

/**
 * View references are looked up once at construction; the "right" fields use the home ids and the
 * "left" fields the away ids, so which team lands in each depends on the flag read in
 * bindStatsCard.
 */
class CardLeadersF25ViewHolder(itemView: View, loader: RecyclerViewDataLoader) : BaseStatsViewHolder(itemView, loader) {

    private val rightTeamName: TextView = itemView.findViewById(R.id.card_leaders_home_team_name)
    private val leftTeamName: TextView = itemView.findViewById(R.id.card_leaders_away_team_name)
    private val leftTeamLogo: ImageView = itemView.findViewById(R.id.card_leaders_away_team_logo)
    private val rightTeamLogo: ImageView = itemView.findViewById(R.id.card_leaders_home_team_logo)
    private val leadersContainer: ViewGroup = itemView.findViewById(R.id.card_leaders_container)

    /**
     * When Card.getGameStatsItem returns null only the base bind runs, and the header and rows are
     * not touched by this class.
     */
    override fun bind(card: ShadowCard) {
        super.bind(card)
        Card.getGameStatsItem(card)?.let {
            bindStatsCard(it, card)
        }
    }

    fun bindStatsCard(boxScoreData: BoxScoreData, card: ShadowCard) {
        // The analytics minor type is built from the card's content type, analytics id, carousel
        // position and the box score's game id, then handed to overrideAnalyticsTypeMinor.
        cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
            card.contentType,
            card.analyticsId,
            card.carouselPosition,
            boxScoreData.gameId
        ).let {
            overrideAnalyticsTypeMinor(it)
        }

        // An empty title leaves cardStatTitle with whatever text it already had.
        boxScoreData.redesignLeadersTitle.takeIf { it.isNotEmpty() }?.let {
            cardStatTitle.text = boxScoreData.redesignLeadersTitle
        }

        // The logo key prefers logoId and falls back to the tricode; e.g. a null or "" logoId with
        // triCode "BOS" yields "BOS", while a logoId of " " is not empty and is used as is.
        val homeTeamId = if (!TextUtils.isEmpty(boxScoreData.homeTeam.logoId)) {
            boxScoreData.homeTeam.logoId
        } else {
            boxScoreData.homeTeam.triCode
        }
        val awayTeamId = if (!TextUtils.isEmpty(boxScoreData.awayTeam.logoId)) {
            boxScoreData.awayTeam.logoId
        } else {
            boxScoreData.awayTeam.triCode
        }

        // The logo variant follows the card's background color: a light background picks LIGHT,
        // anything else picks DARK, and the same variant serves both teams.
        val logoBackground = if (UiUtils.isLightBackground(card.style.getCardBGColor(context))) {
            LogoFactory.BackgroundType.LIGHT
        } else {
            LogoFactory.BackgroundType.DARK
        }
        val homeTeamLogo = LogoFactory.logoUrl(homeTeamId, logoBackground)
        val awayTeamLogo = LogoFactory.logoUrl(awayTeamId, logoBackground)

        // The logo and name views are swapped when the home team is shown on the left
        if (!homeTeamLogo.isNullOrBlank()) {
            Picasso.get()
                .load(homeTeamLogo.trim())
                .noPlaceholder()
                .into(if (Config.useHomeTeamOnLeft) leftTeamLogo else rightTeamLogo)
        }

        if (!awayTeamLogo.isNullOrBlank()) {
            Picasso.get()
                .load(awayTeamLogo.trim())
                .noPlaceholder()
                .into(if (Config.useHomeTeamOnLeft) rightTeamLogo else leftTeamLogo)
        }

        // With the flag on, the home name goes into leftTeamName and the away name into
        // rightTeamName, the same sides the logos were sent to above.
        if (Config.useHomeTeamOnLeft) {
            rightTeamName.text = boxScoreData.awayTeam.name
            leftTeamName.text  = boxScoreData.homeTeam.name
        } else {
            rightTeamName.text = boxScoreData.homeTeam.name
            leftTeamName.text  = boxScoreData.awayTeam.name
        }

        // Rows are cleared before rebuilding because the holder is rebound; without this each bind
        // would append another set of rows. An empty leaders list leaves the container empty.
        leadersContainer.removeAllViews()
        // Each entry gets a freshly inflated row; inflate is passed false so the row takes layout
        // params from the container but is only attached by the addView at the end of the loop.
        boxScoreData.leaders.forEach { leaders ->
            val leaderRow = inflater.inflate(
                R.layout.card_leaders_f25_leaders_layout,
                leadersContainer,
                false
            ) as LinearLayout

            val statCategoryLabel = leaderRow.findViewById<TextView>(R.id.card_leaders_stat_title)

            val homeLeaderImage =
                leaderRow.findViewById<ImageView>(R.id.card_leaders_home_team_leader_image)
            val homeLeaderName =
                leaderRow.findViewById<TextView>(R.id.card_leaders_home_team_leader_name)
            val homeLeaderStatLine =
                leaderRow.findViewById<TextView>(R.id.card_leaders_home_team_leader_stat1)
            val homeLeaderMinutes =
                leaderRow.findViewById<TextView>(R.id.card_leaders_home_team_leader_stat2)

            val leaderSeparator = leaderRow.findViewById<View>(R.id.card_leaders_leader_separator)

            val awayLeaderImage =
                leaderRow.findViewById<ImageView>(R.id.card_leaders_away_team_leader_image)
            val awayLeaderName =
                leaderRow.findViewById<TextView>(R.id.card_leaders_away_team_leader_name)
            val awayLeaderStatLine =
                leaderRow.findViewById<TextView>(R.id.card_leaders_away_team_leader_stat1)
            val awayLeaderMinutes =
                leaderRow.findViewById<TextView>(R.id.card_leaders_away_team_leader_stat2)

            // The vertical divider between the two leader sides takes the card's border color on
            // every row.
            leaderRow.findViewById<View>(R.id.card_leaders_vertical_separator)
                .setBackgroundColor(card.style.getCardBorderColor(context))

            val awayTeamLeaderContainer =
                leaderRow.findViewById<ViewGroup>(R.id.card_leaders_away_leader_container)
            val homeTeamLeaderContainer =
                leaderRow.findViewById<ViewGroup>(R.id.card_leaders_home_leader_container)

            statCategoryLabel.text = leaders.title
            statCategoryLabel.setTextColor(
                card.style.getCardSecondaryTextColor(
                    context
                )
            )
            // The style flag only controls the category label's visibility; its text and color are
            // set on every row either way.
            if (card.style.showStatCategoryLabel) {
                statCategoryLabel.show()
            } else {
                statCategoryLabel.hide()
            }

            // Leader photos are cropped to circles. With the flag on, the away leader's photo goes
            // into homeLeaderImage and the home leader's into awayLeaderImage, the same crossing
            // as in the header.
            if (!leaders.awayLeader.imageUrl.isNullOrBlank()) {
                Picasso.get()
                    .load(leaders.awayLeader.imageUrl.trim())
                    .transform(ImageViewCircleTransformer())
                    .into(if (Config.useHomeTeamOnLeft) homeLeaderImage else awayLeaderImage)
            }

            if (!leaders.homeLeader.imageUrl.isNullOrBlank()) {
                Picasso.get()
                    .load(leaders.homeLeader.imageUrl.trim())
                    .transform(ImageViewCircleTransformer())
                    .into(if (Config.useHomeTeamOnLeft) awayLeaderImage else homeLeaderImage)
            }

            // With the flag on, the away-side views and click target carry the home leader and the
            // home-side ones carry the away leader; the else branch maps each side to its own
            // team.
            if (Config.useHomeTeamOnLeft) {
                awayLeaderName.text = leaders.homeLeader.abbrevName
                awayLeaderStatLine.text = leaders.homeLeader.statLineText
                awayTeamLeaderContainer.setOnClickListener {
                    // The URL is checked when the tap happens: a non-blank clickthrough URL goes
                    // to YCUrlResolver, and nothing happens if get() returns null; a blank one
                    // opens PlayerActivity for the leader's id.
                    if (leaders.homeLeader.cardData.clickthroughURL.isNotBlank()) {
                        YCUrlResolver.get()?.resolveUrl(
                            leaders.homeLeader.cardData.clickthroughURL,
                            context
                        )
                    } else {
                        context.startActivity(PlayerActivity.getIntent(context, leaders.homeLeader.id))
                    }
                }

                homeLeaderName.text = leaders.awayLeader.abbrevName
                homeLeaderStatLine.text = leaders.awayLeader.statLineText
                homeTeamLeaderContainer.setOnClickListener {
                    if (leaders.awayLeader.cardData.clickthroughURL.isNotBlank()) {
                        YCUrlResolver.get()?.resolveUrl(
                            leaders.awayLeader.cardData.clickthroughURL,
                            context
                        )
                    } else {
                        context.startActivity(PlayerActivity.getIntent(context, leaders.awayLeader.id))
                    }
                }
            } else {
                awayLeaderName.text = leaders.awayLeader.abbrevName
                awayLeaderStatLine.text = leaders.awayLeader.statLineText
                awayTeamLeaderContainer.setOnClickListener {
                    if (leaders.awayLeader.cardData.clickthroughURL.isNotBlank()) {
                        YCUrlResolver.get()?.resolveUrl(
                            leaders.awayLeader.cardData.clickthroughURL,
                            context
                        )
                    } else {
                        context.startActivity(PlayerActivity.getIntent(context, leaders.awayLeader.id))
                    }
                }

                homeLeaderName.text = leaders.homeLeader.abbrevName
                homeLeaderName.text = leaders.homeLeader.abbrevName
                homeLeaderStatLine.text = leaders.homeLeader.statLineText
                homeTeamLeaderContainer.setOnClickListener {
                    if (leaders.homeLeader.cardData.clickthroughURL.isNotBlank()) {
                        YCUrlResolver.get()?.resolveUrl(
                            leaders.homeLeader.cardData.clickthroughURL,
                            context
                        )
                    } else {
                        context.startActivity(PlayerActivity.getIntent(context, leaders.homeLeader.id))
                    }
                }
            }

            // Text colors do not depend on the flag: names take the primary text color and stat
            // lines the secondary one.
            awayLeaderName.setTextColor(
                card.style.getCardPrimaryTextColor(
                    context
                )
            )
            awayLeaderStatLine.setTextColor(
                card.style.getCardSecondaryTextColor(
                    context
                )
            )
            homeLeaderName.setTextColor(
                card.style.getCardPrimaryTextColor(
                    context
                )
            )
            homeLeaderStatLine.setTextColor(
                card.style.getCardSecondaryTextColor(
                    context
                )
            )

            // Both sides and the row separator are made visible on every row, whatever the row
            // layout declares for them.
            awayTeamLeaderContainer.show()
            homeTeamLeaderContainer.show()

            leaderSeparator.setBackgroundColor(card.style.getCardBorderColor(context))
            leaderSeparator.show()

            leadersContainer.addView(leaderRow)
        }
    }

    /**
     * Only the two header team names and the title follow a primary text color change; row texts
     * keep the style colors set in bindStatsCard.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        rightTeamName.setTextColor(color)
        leftTeamName.setTextColor(color)
        cardStatTitle.setTextColor(color)
    }
}
