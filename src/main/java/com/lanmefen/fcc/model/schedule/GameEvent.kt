/*
 * A schedule entry for one game: it holds nullable fields from a schedule feed and, on every read,
 * turns them into the display strings, keys and flags that ScheduleModel asks for. Each date value
 * parses gameDate plus startTime as "yyyy-MM-dd HH:mm" in UTC and then formats it with the US
 * locale, in New York time for the on-screen dates. A parse failure gives an empty string rather
 * than an exception. Parceling writes the fields in a fixed order, with 1/0 presence flags before
 * the nullable Int, Boolean and Venue values, and CREATOR reads them back in that same order.
 */
package com.lanmefen.fcc.model.schedule

import android.os.Parcel
import android.os.Parcelable
import com.lanmefen.fcc.presentation.schedule.ScheduleModel
import com.lanmefen.fcc.utils.helpers.GameHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Every property except scheduleNextGame is a getter, so each read parses the date strings again.
 */
data class GameEvent(
    val sportsTeamId: String?,
    val gameId: String?,
    val homeClub: String?,
    val awayClub: String?,
    val visitTeamIcon: String?,
    val gameDate: String?,
    val startTime: String?,
    val gameBroadcast: String?,
    val homeAwayGame: String?,
    val homeTeamIcon: String?,
    val gameCenterUrl: String?,
    val ticketMasterUrl: String?,
    val homeScore: Int?,
    val awayScore: Int?,
    val seasonType: String?,
    val homeTeamFullName: String?,
    val awayTeamFullName: String?,
    val venueName: String?,
    val venue: Venue?,
    val final: Boolean?,
    val period: String?,
    val previewArticleId: String?,
    val recapArticleId: String?
) : ScheduleModel, Parcelable {

    /**
     * Each tune-in flag is a case-insensitive substring test on gameBroadcast; a null broadcast
     * gives false because null == true is false.
     */
    override fun tuneInShowEspn(): Boolean = gameBroadcast?.contains("watchespn", ignoreCase = true) == true

    override fun tuneInShowEspnPlus(): Boolean = gameBroadcast?.contains("espn+", ignoreCase = true) == true

    override fun tuneInShowFox(): Boolean = gameBroadcast?.contains("fox sports go", ignoreCase = true) == true

    override fun tuneInShowFCCWebStream(): Boolean = gameBroadcast?.contains("fccincinnati.com", ignoreCase = true) == true

    /**
     * True for any venue id other than 372, including when venue is null, since null != 372.
     */
    override fun tuneInShowAudioStream(): Boolean = venue?.id != 372

    override val scheduleTrackName: String get() {
        // Null clubs render as the text "null". If the date fails to parse, the date part is ""
        // and trimEnd drops the trailing space. The "MMM d" output uses the device's default time
        // zone, so on a UTC device 2024-03-02 19:30 gives "Mar 2".
        return "${this.homeClub} vs ${this.awayClub} ${
            try {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                dateFormat.parse("${this.gameDate} ${this.startTime}")?.let { date ->
                    SimpleDateFormat("MMM d", Locale.US).format(date)
                }
            } catch (e: Exception) {
                null
            } ?: ""
        }".trimEnd()
    }

    override val scheduleId: String get() = gameId ?: ""

    /**
     * Null parts become empty, so a missing startTime leaves "2024-03-02 ", which fails the parses
     * below and yields null.
     */
    override val scheduleDate: String get() = "${gameDate ?: ""} ${startTime ?: ""}"
    override val scheduleDisplayDate: String get() {
        val date = try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            dateFormat.parse(scheduleDate)
        } catch (e: Exception) {
            null
        }

        // The postponed pattern is chosen only when period matches "postponed" ignoring case and
        // final is not true. Example: 2024-03-02 23:30 UTC becomes "Saturday, March 2, 2024  06:30
        // PM ET", keeping the double space.
        val outputFormat = if (period.equals("postponed", true) && (final == null || final == false)) "EEEE, MMMM d, yyyy  'Postponed'" else "EEEE, MMMM d, yyyy  hh:mm a 'ET'"
        return date?.let {
            SimpleDateFormat(outputFormat, Locale.US).apply {
                timeZone = TimeZone.getTimeZone("America/New_York")
            }.format(it)
        } ?: ""
    }

    override val scheduleTime: String get() {
        // Format: "yyyy-MM-dd HH:mm" and output: "H:mm'ET'"
        if (period.equals("postponed", true) && (final == null || final == false)) {
            return "Postponed"
        }
        val date = try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            dateFormat.parse(scheduleDate)
        } catch (e: Exception) {
            null
        }
        return date?.let {
            // Example: 2024-03-02 23:30 UTC gives "18:30ET", which is 24-hour time with no space.
            SimpleDateFormat("H:mm'ET'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("America/New_York")
            }.format(it)
        } ?: ""
    }

    override val schedulePlace: String get() {
        return venueName ?: ""
    }

    /**
     * Away games keep the "at " prefix even when homeTeamFullName is null, which gives "at ".
     */
    override val scheduleOpponent: String get() {
        // Derive opponent from home/away
        return if (scheduleIsHomeGame) {
            awayTeamFullName ?: ""
        } else {
            "at ${homeTeamFullName ?: ""}"
        }
    }

    override val scheduleInfo: String get() = GameHelper.getGameInfo(gameId)

    override val scheduleHomeLogo: String get() = homeTeamIcon ?: ""

    override val scheduleHomeScore: String get() {
        // A score shows only once final is true; a final game with a null score still gives "".
        return if (final == true)   (homeScore?.toString().orEmpty()) else ""
    }

    override val scheduleAwayLogo: String get() = visitTeamIcon ?: ""

    override val scheduleAwayScore: String get() {
        return if (final == true) (awayScore?.toString().orEmpty()) else ""
    }

    override val scheduleDateKey: String get() {
        // Month key as yyyy-MM from gameDate and startTime (UTC)
        var formatInput = "${this.gameDate} ${this.startTime}"
        var parsed = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).apply{
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse(formatInput)
        } catch (e: Exception) { null }

        // This output format uses the device's default time zone, so the key follows local time.
        // For example, 2024-04-01 02:00 UTC gives "2024-03" on a New York device.
        return parsed?.let { date ->
            SimpleDateFormat("yyyy-MM", Locale.US).format(date)
        }.orEmpty()
    }

    override val scheduleCalendarKey: String get() {
        // Day key as yyyy-MM-dd from gameDate and startTime (UTC)
        var formatInput = "${this.gameDate} ${this.startTime}"
        var parsed = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).apply{
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse(formatInput)
        } catch (e: Exception) { null }

        // This uses the same parse as scheduleDateKey. On a New York device, 2024-04-01 02:00 UTC
        // gives "2024-03-31".
        return parsed?.let { date ->
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
        }.orEmpty()
    }

    /**
     * Any homeAwayGame other than "home", including null, counts as an away game.
     */
    override val scheduleIsHomeGame: Boolean get() {
        // Determine home/away if possible
        return "home".equals(homeAwayGame, ignoreCase = true)
    }

    override val scheduleExtraLogoShow: Boolean get() {
        // The extra logo shows only when GameHelper returns a positive sponsor id for this gameId.
        if(scheduleSponsorId > 0) {
            return true
        }
        return false
    }

    override val scheduleGameHasEnded: Boolean get() = final == true

    override val scheduleTicketUrl: String? get() = ticketMasterUrl

    override val scheduleTravel: String? get() {
        return venue?.website
    }

    override val scheduleRecap: String? get() = recapArticleId

    override val schedulePreview: String? get() = previewArticleId

    override val scheduleSponsorId: Int get() = GameHelper.getSponsorId(gameId)

    /**
     * This is the only mutable property. It is not written to the parcel, so it reads false again
     * after unparceling.
     */
    override var scheduleNextGame: Boolean = false

    /**
     * Calendar.MONTH is zero-based, so 2 is March, and a game on 2024-02-28 gives 1 and hides the
     * buttons. Calendar.getInstance uses the default time zone. If parsing throws or returns null,
     * the current date decides.
     */
    override val hideRecapPreviewButton: Boolean get() {
        // month of the game date, falling back to today
        var currentMonth = Calendar.getInstance().apply {
            time = try {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                sdf.parse(scheduleDate) ?: Date()
            } catch (e: Exception) { Date() }
        }[Calendar.MONTH]
        // if the month is before March, hide the recap/preview button
        return !(currentMonth >= 2)

    }

    /**
     * Preview hides when there is no article id or when the month rule applies; hideRecapButton
     * applies the same rule to recapArticleId.
     */
    override val hidePreviewButton: Boolean get() = previewArticleId.isNullOrBlank() || hideRecapPreviewButton

    override val hideRecapButton: Boolean get() = recapArticleId.isNullOrBlank() || hideRecapPreviewButton

    /**
     * Parcelable implementation
     */
    override fun describeContents(): Int = 0

    /**
     * The write order is the parcel format. createFromParcel must read in exactly this order, so
     * adding a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sportsTeamId)
        dest.writeString(gameId)
        dest.writeString(homeClub)
        dest.writeString(awayClub)
        dest.writeString(visitTeamIcon)
        dest.writeString(gameDate)
        dest.writeString(startTime)
        dest.writeString(gameBroadcast)
        dest.writeString(homeAwayGame)
        dest.writeString(homeTeamIcon)
        dest.writeString(gameCenterUrl)
        dest.writeString(ticketMasterUrl)
        // A nullable Int is written as 1 followed by the value, or as a lone 0. The reader checks
        // that flag before reading a value.
        if (homeScore != null) {
            dest.writeInt(1)
            dest.writeInt(homeScore)
        } else dest.writeInt(0)
        if (awayScore != null) {
            dest.writeInt(1)
            dest.writeInt(awayScore)
        } else dest.writeInt(0)
        dest.writeString(seasonType)
        dest.writeString(homeTeamFullName)
        dest.writeString(awayTeamFullName)
        dest.writeString(venueName)
        // Venue writes itself inline after the flag. Venue.CREATOR must read exactly what
        // Venue.writeToParcel writes, or every field after it lines up wrongly.
        if (venue != null) {
            dest.writeInt(1)
            venue.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // A nullable Boolean takes two ints: the presence flag, then 1 or 0 for the value.
        if (final != null) {
            dest.writeInt(1)
            dest.writeInt(if (final) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(period)
        dest.writeString(previewArticleId)
        dest.writeString(recapArticleId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameEvent> = object : Parcelable.Creator<GameEvent> {
            override fun createFromParcel(source: Parcel): GameEvent {
                // Kotlin evaluates named arguments in the order written, which here matches the
                // write order. Each conditional reads its flag first and reads a value only when
                // the flag is nonzero.
                return GameEvent(
                    sportsTeamId = source.readString(),
                    gameId = source.readString(),
                    homeClub = source.readString(),
                    awayClub = source.readString(),
                    visitTeamIcon = source.readString(),
                    gameDate = source.readString(),
                    startTime = source.readString(),
                    gameBroadcast = source.readString(),
                    homeAwayGame = source.readString(),
                    homeTeamIcon = source.readString(),
                    gameCenterUrl = source.readString(),
                    ticketMasterUrl = source.readString(),
                    homeScore = if (source.readInt() != 0) source.readInt() else null,
                    awayScore = if (source.readInt() != 0) source.readInt() else null,
                    seasonType = source.readString(),
                    homeTeamFullName = source.readString(),
                    awayTeamFullName = source.readString(),
                    venueName = source.readString(),
                    venue = if (source.readInt() != 0) Venue.CREATOR.createFromParcel(source) else null,
                    final = if (source.readInt() != 0) source.readInt() != 0 else null,
                    period = source.readString(),
                    previewArticleId = source.readString(),
                    recapArticleId = source.readString()
                )
            }

            // The array slots start as null for the framework to fill.
            override fun newArray(size: Int): Array<GameEvent?> = arrayOfNulls(size)
        }
    }
}
