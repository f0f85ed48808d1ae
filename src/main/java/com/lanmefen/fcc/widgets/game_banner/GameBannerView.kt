/*
 * Shows a match banner: team logos, a venue line, the score, a status and clock line, three action
 * buttons and, for home games, a four-column menu grid and a promo image. Callers feed it through
 * two properties. Setting mGameDetails posts a full repopulation and, if no score is held yet,
 * takes mGameScore from it. Setting mGameScore posts updateTime, updateScore and updateButtons.
 * Before kick-off, updateTime runs a CountDownTimer that rewrites the clock and sets
 * oneHourBeforeGame, which updateButtons reads to pick one of three button sets; user actions
 * leave through the nullable callback properties, most after a Tracker event.
 */
package com.lanmefen.fcc.widgets.game_banner

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.alnovex.emvenue.model.EmkitLiveScoreResponse
import com.lanmefen.fcc.R
import com.lanmefen.fcc.model.GameScore
import com.lanmefen.fcc.model.LiveStatsWrapper
import com.lanmefen.fcc.utils.GridSpacingItemDecoration
import com.lanmefen.fcc.utils.analytics.Tracker
import com.lanmefen.fcc.utils.analytics.TrackerEvents
import com.lanmefen.fcc.utils.extensions.gameScore
import com.lanmefen.fcc.utils.extensions.name
import com.lanmefen.fcc.utils.helpers.GameHelper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.widget_game_banner.view.*

import timber.log.Timber

/**
 * The two-argument constructor lets layouts inflate the view; attr defaults to null when it is
 * built in code.
 */
class GameBannerView(context: Context, attr: AttributeSet? = null) :
    ConstraintLayout(context, attr) {

    /**
     * Copied from mGameDetails.ticketMasterUrl inside the posted setter; while it is null the
     * ticket button sends an empty string.
     */
    private var mTicketUrl: String? = null
    /**
     * Receives a link and a sign-up flag: the menu grid passes the item's isSignUpRequired, and
     * the match-center button passes false.
     */
    var onDeepLinkClick: ((String, Boolean) -> Unit)? = null
    var onPreviewClick: ((EmkitLiveScoreResponse) -> Unit)? = null
    var onTuneInClick: ((EmkitLiveScoreResponse) -> Unit)? = null
    var onLiveStatsClick: ((String) -> Unit)? = null
    var onTicketClick: ((String) -> Unit)? = null
    /**
     * Holds only the newest pre-kick-off countdown; updateTime checks isInitialized before
     * cancelling, because no timer exists until the countdown path first runs.
     */
    lateinit var myTimer: CountDownTimer
    /**
     * True once less than an hour remains, or once the start time has passed or could not be
     * parsed.
     */
    private var oneHourBeforeGame: Boolean = false
    var mGameDetails: LiveStatsWrapper? = null
        set(value) {
            // The field is assigned inside the posted runnable, so reading mGameDetails right
            // after setting it still returns the old value until the UI thread runs the post.
            post {
                field = value
                populateView()
                mTicketUrl = value?.ticketMasterUrl
                // Only the first details supply the score; a score already held, from either
                // setter, is kept.
                if (mGameScore == null) {
                    mGameScore = value?.gameScore
                }
            }
        }
    var mGameScore: GameScore? = null
        set(value) {
            // The field changes at once while the view work is posted, so two quick sets both
            // render the newest value.
            field = value
            post {
                updateTime()
                updateScore()
                // oneHourBeforeGame is written only inside the timer's onTick, so the buttons
                // chosen here follow the last tick that has run; each tick chooses them again.
                updateButtons()
                // Same home-game rule that populateView applies to promo_logo, repeated because
                // scores can arrive without new details.
                this.findViewById<ImageView>(R.id.promo_logo).visibility =
                    if (isHomeGameDay()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }

    /**
     * Created on first use in init; a tapped item with a null or blank deepLink is ignored,
     * otherwise its link and isSignUpRequired go to onDeepLinkClick.
     */
    private val gameBannerMenuAdapter: GameBannerMenuAdapter by lazy {
        GameBannerMenuAdapter {
            it?.apply {
                if (deepLink.isNullOrBlank().not()) {
                    onDeepLinkClick?.invoke(deepLink ?: "", this.isSignUpRequired)
                }
            }
        }
    }

    init {
        // Inflating with attach set to this must come first: the synthetic view references below
        // resolve against these inflated children.
        LayoutInflater.from(context).inflate(R.layout.widget_game_banner, this, true)
        game_day_list.adapter = gameBannerMenuAdapter
        // The 10dp spacing is converted to pixels for the current display; its span count of 4
        // matches the GridLayoutManager set below.
        game_day_list.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    resources.displayMetrics
                ).toInt(),
                true
            )
        )
        game_day_list.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
    }

    /**
     * False when no score is held, so a view that only has details takes the pre-kick-off paths.
     */
    private fun hasGameStared(): Boolean {
        return mGameScore?.hasGameStarted() ?: false
    }

    private fun hasGameEnded(): Boolean {
        // Case-insensitive match on four status strings; a null status gives false.
        return when (mGameScore?.gameStatusText?.lowercase(Locale.US)) {
            "end",
            "final",
            "fulltimepens",
            "fulltime" -> true
            else -> false
        }
    }

    private fun isHomeGameDay(): Boolean {
        return "home".equals(mGameDetails?.homeAwayGame, true)
    }

    /**
     * Examples: "End of 1st" and "HALFTIME" give true; null, blank or "SecondHalf" give false.
     * updateTime asks this only after the started and ended checks have failed.
     */
    private fun isHalfTime(): Boolean {
        if (mGameScore?.gameStatusText.isNullOrBlank()) {
            return false
        }
        if (mGameScore?.gameStatusText?.lowercase(Locale.US)?.startsWith("end of") == true) {
            return true
        }
        if ("halftime".equals(mGameScore?.gameStatusText, true) ||
            "FirstHalf".equals(mGameScore?.gameStatusText, true) ||
            "half time".equals(mGameScore?.gameStatusText, true)
        ) {
            return true
        }
        return false
    }

    private fun populateView() {
        mGameDetails?.apply {
            Picasso.get().load(visitClub?.teamLogo).into(opponent_logo)
            Picasso.get().load(homeClub?.teamLogo).into(cincinnati_logo)
            stadium_name?.apply {
                // For a home game the first line is the visitor abbreviation, otherwise "at " plus
                // the home abbreviation; missing parts, the stadium line included, become empty
                // strings.
                text = "${if (isHomeGameDay()) {
                    visitClub?.teamAbbr ?: ""
                } else {
                    "at ${homeClub?.teamAbbr ?: ""}"
                }}\n${stadiumInfo?: ""}"
            }
            game_day_list.visibility = if (isHomeGameDay()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            promo_logo.visibility = if (isHomeGameDay()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Needs both a home game and non-empty game info text.
            promo_info_text.visibility = if (isHomeGameDay() && GameHelper.getGameInfo(gameId).isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Ids outside the mapped list give a transparent color resource, so the logo area
            // shows nothing.
            promo_logo.setImageResource(
                when (GameHelper.getSponsorId(this.gameId)){
                    1 -> R.drawable.sponsor_allegiant_white
                    2 -> R.drawable.sponsor_bodyarmor
                    3 -> R.drawable.sponsor_braxton_brewing
                    4 -> R.drawable.sponsor_buffalo
                    5 -> R.drawable.sponsor_cintas
                    6 -> R.drawable.sponsor_frisch
                    7 -> R.drawable.sponsor_health_carousel
                    8 -> R.drawable.sponsor_kellogs
                    9 -> R.drawable.sponsor_lifecenter_white
                    10 -> R.drawable.sponsor_medical_mutual
                    11 -> R.drawable.sponsor_motz
                    12 -> R.drawable.sponsor_senco
                    13 -> R.drawable.sponsor_toyota
                    14 -> R.drawable.sponsor_first_financial_bank_white
                    15 -> R.drawable.sponsor_flofc
                    16 -> R.drawable.logo_toolbar_sponsor
                    17 -> R.drawable.sponsor_mercy_health_training_center_color
                    18 -> R.drawable.sponsor_procter_gamble
                    19 -> R.drawable.sponsor_kroger
                    20 -> R.drawable.sponsor_star64
                    21 -> R.drawable.sponsor_wdjo
                    22 -> R.drawable.sponsor_adidas
                    23 -> R.drawable.sponsor_anheuser_busch
                    24 -> R.drawable.sponosr_cincinnati_bell
                    25 -> R.drawable.sponsor_duhnkin
                    26 -> R.drawable.sponsor_el_jimador
                    27 -> R.drawable.sponsor_heineken_white
                    28 -> R.drawable.sponsor_homeice
                    29 -> R.drawable.sponsor_klosterman_white
                    30 -> R.drawable.sponsor_larosas
                    31 -> R.drawable.sponsor_mikes_carwash
                    32 -> R.drawable.sponsor_galrotro_white
                    33 -> R.drawable.sponsor_signature_hardware_1
                    34 -> R.drawable.sponsor_skyline
                    35 -> R.drawable.sponsor_tempoe
                    3060 -> R.drawable.sponsor_pg_oldspice
                    else -> { android.R.color.transparent}
                }
            )
            promo_info_text.text = GameHelper.getGameInfo(this.gameId)
            // Hands the menu items to the grid adapter; the grid itself is hidden for away games.
            gameBannerMenuAdapter.data = gameDayMenuItem
        }
    }

    private fun updateTime() {
        // Only the newest state may write the time: a countdown left from an earlier update stops.
        if (::myTimer.isInitialized) myTimer.cancel()
        // Once the game has started, the status comes from parseTextStatus; before that it is
        // blank for an ended game and the countdown heading otherwise.
        status_text.text = if (hasGameStared()) {
            mGameScore?.parseTextStatus() ?: ""
        } else {
            if (hasGameEnded()) {
                ""
            } else {
                "COUNTDOWN TO KICK OFF"
            }
        }
        if (hasGameStared()) {
            Timber.d("Game Started")
            // The clock shows the feed's timeRemaining unchanged, or an empty string when it is
            // null.
            time_text.text = "${mGameScore?.timeRemaining ?: ""}"
        } else if (hasGameEnded()) {
            time_text.text = "FINAL"
        } else if (isHalfTime()) {
            time_text.text = "HALFTIME"
        } else {
            // Both vars are captured by the timer below and rewritten on every tick.
            var diff: Long = 0
            var nowTime: Long = 0

            // Get start time of game in milliseconds
            val startTime =
                mGameDetails?.gameDateTime?.let {
                    try {
                        SimpleDateFormat("yyyy-MM-d HH:mm:ss.S", Locale.getDefault()).apply {
                            timeZone = TimeZone.getTimeZone("UTC")
                        }.parse(it)
                    } catch (e: Exception) {
                        null
                    }
                }?.time?.let {
                    it
                } ?: mGameDetails?.gameDateTime?.let {
                    try {
                        SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault()).apply {
                            timeZone = TimeZone.getTimeZone("UTC")
                        }.parse(it)
                    } catch (e: Exception) {
                        null
                    }
                }?.time?.let {
                    it
                } ?: -1

            // Ticks every 60000 ms and runs the first tick right after start, so the clock is
            // drawn at once and then redrawn each minute.
            myTimer = object : CountDownTimer(4000000, 60000) {
                override fun onTick(millisUntilFinished: Long) {
                    val c = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    nowTime = c.timeInMillis
                    diff = startTime - nowTime
                    // A start in the past, or the -1 fallback, ends the countdown; time_text is
                    // not rewritten, and the flag moves the buttons to the one-hour set.
                    if (diff < 0) {
                        oneHourBeforeGame = true
                        cancel()
                    } else {
                        // Example: a diff of 90 minutes gives hours 1, diffMin 30, the text
                        // "01:30" and the flag false; exactly 60 minutes gives "01:00" and true;
                        // 45 minutes gives "00:45" and true. Seconds are dropped, so 59m59s shows
                        // "00:59".
                        val hours = TimeUnit.MILLISECONDS.toHours(diff)
                        val diffMin =
                            TimeUnit.MILLISECONDS.toMinutes(diff - TimeUnit.HOURS.toMillis(hours))
                        oneHourBeforeGame = hours < 1 || hours == 1L && diffMin == 0L
                        time_text.text =
                            String.format("%02d", hours) + ":" + String.format("%02d", diffMin)
                    }
                    // The first tick runs after updateButtons, so the buttons follow the flag here.
                    updateButtons()
                }

                override fun onFinish() {
                    cancel()
                }
            }
            myTimer.start()
        }
    }

    private fun updateScore() {

        // Scores appear only once the game has started; a side with a null score shows "0".
        if (hasGameStared()) {
            cincinnati_score.text = "${mGameScore?.homeScore ?: "0"}"
            opponent_score.text = "${mGameScore?.awayScore ?: "0"}"
        } else {
            opponent_score.text = ""
            cincinnati_score.text = ""
        }
    }

    /**
     * A started game always takes the match-center set; otherwise the flag chooses between the
     * one-hour set and the kick-off set.
     */
    private fun updateButtons() {
        if (hasGameStared()){
            populateLiveGameButtons()
        } else if (oneHourBeforeGame) {
            populateKickOfOneHourButtons()
        } else {
            populateKickOfButtons()
        }
    }

    /**
     * Each button set rewrites the text, visibility and listener of the same three buttons;
     * setOnClickListener replaces the previous listener, so no handler from another state remains.
     */
    private fun populateKickOfButtons() {
        left_button.visibility = View.VISIBLE
        left_button.setText(R.string.tickets)
        // The tracker event needs details, but the ticket callback fires even without them, with
        // an empty URL when none was given.
        left_button.setOnClickListener {
            mGameDetails?.apply {
                Tracker.track(TrackerEvents.FCCHomeGameDayTicketEvent(this.name))
            }
            onTicketClick?.invoke(mTicketUrl ?: "")
        }
        middle_button.setText(R.string.preview)
        // Preview is offered only when the game has a preview article.
        middle_button.visibility =
            if (mGameDetails != null && !mGameDetails?.previewArticleId.isNullOrBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        middle_button.setOnClickListener {
            mGameDetails?.apply {
                Tracker.track(TrackerEvents.FCCHomeGameDayPreviewEvent(this.name))
                onPreviewClick?.invoke(this)
            }
        }
        right_button.visibility = View.VISIBLE
        right_button.setText(R.string.tune_in)
        right_button.setOnClickListener {
            mGameDetails?.apply {
                Tracker.track(TrackerEvents.FCCHomeGameDayTuneInEvent(this.name))
                onTuneInClick?.invoke(this)
            }
        }

    }

    /**
     * Preview moves to the left slot under the same preview-article rule, and live stats takes the
     * right slot.
     */
    private fun populateKickOfOneHourButtons() {
        left_button.visibility =
            if (mGameDetails != null && !mGameDetails?.previewArticleId.isNullOrBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        left_button.setText(R.string.preview)
        left_button.setOnClickListener {
            mGameDetails?.apply {
                Tracker.track(TrackerEvents.FCCHomeGameDayPreviewEvent(this.name))
                onPreviewClick?.invoke(this)
            }
        }


        middle_button.setText(R.string.tune_in)
        middle_button.visibility = View.VISIBLE
        middle_button.setOnClickListener {
            mGameDetails?.apply {
                Tracker.track(TrackerEvents.FCCHomeGameDayTuneInEvent(this.name))
                onTuneInClick?.invoke(this)
            }
        }

        right_button.visibility = View.VISIBLE
        right_button.setText(R.string.live_stats)
        right_button.setOnClickListener {
            mGameDetails?.apply {
                Tracker.track(TrackerEvents.FCCHomeHomeGameDayLiveStatsEvent(this.name))
                // Sends only when details are present; a null gameId becomes an empty string.
                onLiveStatsClick?.invoke(this.gameId ?: "")
            }
        }
    }

    private fun populateLiveGameButtons() {
        left_button.visibility = View.VISIBLE
        left_button.setText(R.string.match_center)
        left_button.setOnClickListener {
            mGameDetails?.apply {
                Tracker.track(TrackerEvents.FCCHomeHomeGameDayMatchCenterEvent(this.name))
            }
            // Sends an in-app link built around matchCenterUrl, empty when missing, with false as
            // the sign-up flag, even when details are absent.
            onDeepLinkClick?.invoke("fccapp://store?id=${mGameDetails?.matchCenterUrl ?: ""}", false)
        }
        // Only visibility changes here; the middle button keeps its earlier text and listener,
        // which cannot be reached while it is gone.
        if(middle_button.visibility == View.VISIBLE){
            middle_button.visibility = View.GONE
        }
        right_button.visibility = View.VISIBLE
        right_button.setText(R.string.live_stats)
        right_button.setOnClickListener {
            mGameDetails?.apply {
                Tracker.track(TrackerEvents.FCCHomeHomeGameDayLiveStatsEvent(this.name))
            }
            // Unlike the one-hour set, this callback fires even without details, with an empty id.
            onLiveStatsClick?.invoke(mGameDetails?.gameId ?: "")
        }
    }

    /**
     * Maps the lowercased status to banner text: null gives "", live phases give "LIVE", end
     * states give "FINAL", and any other value, such as "Delayed", is returned unchanged in its
     * original case.
     */
    private fun GameScore.parseTextStatus(): String? {
        return when (gameStatusText?.lowercase(Locale.US)) {
            null -> ""
            "prematch" -> "COUNTDOWN TO KICK OFF"
            "shootout",
            "extrahalftime",
            "extrafirsthalf",
            "extrasecondhalf",
            "halftime",
            "fulltime90",
            "firsthalf",
            "secondhalf" -> "LIVE"
            "fulltimepens",
            "fulltime",
            "end" -> "FINAL"
            "abandoned" -> "ABANDONED"
            "postponed" -> "POSTPONED"
            else -> gameStatusText
        }
    }

}
