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
     * Each tune-in flag is a case-insensitive substring match on the broadcast text, so one
     * broadcast string can enable several flags at once. A null broadcast gives false.
     */
    override fun tuneInShowEspn(): Boolean = gameBroadcast?.contains("watchespn", ignoreCase = true) == true

    override fun tuneInShowEspnPlus(): Boolean = gameBroadcast?.contains("espn+", ignoreCase = true) == true

    override fun tuneInShowFox(): Boolean = gameBroadcast?.contains("fox sports go", ignoreCase = true) == true

    override fun tuneInShowFCCWebStream(): Boolean = gameBroadcast?.contains("fccincinnati.com", ignoreCase = true) == true

    /**
     * A null venue also counts as "not 372", so the audio stream shows when venue data is missing.
     */
    override fun tuneInShowAudioStream(): Boolean = venue?.id != 372

    override fun getScheduleTrackName(): String {
        return "${this.homeClub} vs ${this.awayClub} ${
            try {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                dateFormat.parse("${this.gameDate} ${this.startTime}")?.let { date ->
                    SimpleDateFormat("MMM d", Locale.US).format(date)
                }
            } catch (e: Exception) {
                null
            }
        }"
    }

    override fun getScheduleId(): String = gameId ?: ""

    override fun getScheduleDate(): String = "${gameDate ?: ""} ${startTime ?: ""}"
    /**
     * Start time is read as UTC and shown in America/New_York. For example, "2023-07-15 23:30"
     * gives "Saturday, July 15, 2023  07:30 PM ET". Returns "" when the date or time cannot be
     * parsed.
     */
    override fun getScheduleDisplayDate(): String {
        val date = try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            dateFormat.parse(getScheduleDate())
        } catch (e: Exception) {
            null
        }

        // A postponed game that is not final shows the literal "Postponed" in place of the clock
        // time.
        val outputFormat = if (period.equals("postponed", true) && (final == null || final == false)) "EEEE, MMMM d, yyyy  'Postponed'" else "EEEE, MMMM d, yyyy  hh:mm a 'ET'"
        return date?.let {
            SimpleDateFormat(outputFormat, Locale.US).apply {
                timeZone = TimeZone.getTimeZone("America/New_York")
            }.format(it)
        } ?: ""
    }

    /**
     * Uses 24-hour time with no space before ET. For example, "2023-07-15 23:30" UTC gives
     * "19:30ET".
     */
    override fun getScheduleTime(): String {
        // Format: "yyyy-MM-dd HH:mm" and output: "H:mm'ET'"
        if (period.equals("postponed", true) && (final == null || final == false)) {
            return "Postponed"
        }
        val date = try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            dateFormat.parse(getScheduleDate())
        } catch (e: Exception) {
            null
        }
        return date?.let {
            SimpleDateFormat("H:mm'ET'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("America/New_York")
            }.format(it)
        } ?: ""
    }

    override fun getSchedulePlace(): String {
        return venueName ?: ""
    }

    /**
     * Any homeAwayGame value other than "home", including null, is treated as away and gets the
     * "at " prefix.
     */
    override fun getScheduleOpponent(): String {
        // Derive opponent from home/away
        return if (getScheduleIsHomeGame()) {
            awayTeamFullName ?: ""
        } else {
            "at ${homeTeamFullName ?: ""}"
        }
    }

    override fun getScheduleInfo(): String = GameHelper.getGameInfo(gameId)

    override fun getScheduleHomeLogo(): String = homeTeamIcon ?: ""

    /**
     * Scores stay blank until the game is final, even if a score is present.
     */
    override fun getScheduleHomeScore(): String {
        return if (final == true)   (homeScore?.toString().orEmpty()) else ""
    }

    override fun getScheduleAwayLogo(): String = visitTeamIcon ?: ""

    override fun getScheduleAwayScore(): String {
        return if (final == true) (awayScore?.toString().orEmpty()) else ""
    }

    /**
     * Parsing is in UTC, but the output format uses the device's default time zone. On a New York
     * device, "2023-07-01 02:00" gives "2023-06".
     */
    override fun getScheduleDateKey(): String {
        // Month key as yyyy-MM from gameDate and startTime (UTC)
        var formatInput = "${this.gameDate} ${this.startTime}"
        var parsed = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).apply{
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse(formatInput)
        } catch (e: Exception) { null }

        return parsed?.let { date ->
            SimpleDateFormat("yyyy-MM", Locale.US).format(date)
        }.orEmpty()
    }

    /**
     * The day is formatted in the device's default time zone. On a New York device, "2023-07-01
     * 02:00" UTC gives "2023-06-30".
     */
    override fun getScheduleCalendarKey(): String {
        // Day key as yyyy-MM-dd from gameDate and startTime (UTC)
        var formatInput = "${this.gameDate} ${this.startTime}"
        var parsed = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).apply{
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse(formatInput)
        } catch (e: Exception) { null }

        return parsed?.let { date ->
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
        }.orEmpty()
    }

    override fun getScheduleIsHomeGame(): Boolean {
        // Determine home/away if possible
        return "home".equals(homeAwayGame, ignoreCase = true)
    }

    /**
     * Only a positive sponsor id shows the extra logo. Zero or negative hides it.
     */
    override fun getScheduleExtraLogoShow(): Boolean {
        if(getScheduleSponsorId() > 0) {
            return true
        }
        return false
    }

    override fun getScheduleGameHasEnded(): Boolean = final == true

    override fun getScheduleTicketUrl(): String? = ticketMasterUrl

    override fun getScheduleTravel(): String? {
        return venue?.website
    }

    override fun getScheduleRecap(): String? = recapArticleId

    override fun getSchedulePreview(): String? = previewArticleId

    override fun getScheduleSponsorId(): Int = GameHelper.getSponsorId(gameId)

    /**
     * This is declared outside the constructor, so equals, hashCode, copy and the parcel all
     * ignore it. Copies and unparcelled instances start as false.
     */
    private var scheduleNextGame: Boolean = false

    override fun getScheduleNextGame(): Boolean = scheduleNextGame

    override fun setScheduleNextGame(isNext: Boolean) {
        scheduleNextGame = isNext
    }

    /**
     * Calendar.MONTH is zero-based, so 2 is March: January and February games hide the button. The
     * month is taken in the device's time zone. An unparseable date falls back to the current
     * month.
     */
    override fun getHideRecapPreviewButton(): Boolean {
        // month of the game date, falling back to today
        var currentMonth = Calendar.getInstance().apply {
            time = try {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                sdf.parse(getScheduleDate()) ?: Date()
            } catch (e: Exception) { Date() }
        }[Calendar.MONTH]
        // if the month is before March, hide the recap/preview button
        return !(currentMonth >= 2)

    }

    override fun getHidePreviewButton(): Boolean = previewArticleId.isNullOrBlank() || getHideRecapPreviewButton()

    override fun getHideRecapButton(): Boolean = recapArticleId.isNullOrBlank() || getHideRecapPreviewButton()

    /**
     * Parcelable implementation
     */
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in CREATOR field for field. Adding, removing or
     * reordering a field on one side shifts every later read.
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
        // Nullable values are written as a 1/0 presence flag, then the value only when present.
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
        if (venue != null) {
            dest.writeInt(1)
            venue.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // The Boolean takes two ints: presence, then 1 for true or 0 for false.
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

            override fun newArray(size: Int): Array<GameEvent?> = arrayOfNulls(size)
        }
    }
}
