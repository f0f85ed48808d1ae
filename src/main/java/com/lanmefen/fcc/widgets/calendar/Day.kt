/*
 * Holds one calendar cell: the date (month 0-based, as in Calendar), its games, and selected and
 * hidden flags. It travels between components as a Parcelable. The game flag, home or away status,
 * opponent logo and caption all come from the first game only. equals and hashCode use only day,
 * month and year, so two cells on the same date compare equal even when their games or flags
 * differ. The parcel write and read steps must keep the same field order.
 */
package com.lanmefen.fcc.widgets.calendar

import android.os.Parcel
import android.os.Parcelable
import com.lanmefen.fcc.presentation.schedule.ScheduleModel
import java.util.Calendar

class Day(
    val day: Int,
    val month: Int,
    val year: Int,
    val games: List<ScheduleModel>? = null,
    var selected: Boolean,
    val hidden: Boolean = false
) : Parcelable{
    /**
     * Builds a Day from the day, month and year fields of a Calendar.
     */
    constructor(
        date: Calendar,
        events: List<ScheduleModel>? = null,
        selected: Boolean = false,
        hidden: Boolean = false
    ) : this(
        day = date.get(Calendar.DAY_OF_MONTH),
        month = date.get(Calendar.MONTH),
        year = date.get(Calendar.YEAR),
        games = events,
        selected = selected,
        hidden = hidden
    ){

    }
    /**
     * These three values are computed once at construction, so later changes to the list are not
     * reflected.
     */
    val hasGames : Boolean = !games.isNullOrEmpty()
    val homeGame = games?.firstOrNull()?.scheduleIsHomeGame ?: false
    /**
     * Shows the opponent's logo: the away logo for a home game and the home logo otherwise.
     */
    val logoName = (if(homeGame) games?.firstOrNull()?.scheduleAwayLogo else games?.firstOrNull()?.scheduleHomeLogo) ?: ""

    /**
     * A finished game with both scores present gives the result followed by home-away scores. A
     * home game with 3 - 1 shows "W 3 - 1", an away game with the same score shows "L 3 - 1", and
     * 2 - 2 shows "T 2 - 2". A game that has not ended shows its scheduleTime instead.
     */
    val bottomText: String
        get() {
            if (games?.firstOrNull()?.scheduleGameHasEnded == true) {
                if (games.isNullOrEmpty() ||
                    games.firstOrNull()?.scheduleHomeScore.isNullOrBlank() ||
                    games.firstOrNull()?.scheduleAwayScore.isNullOrBlank()) {
                    return ""
                } else {
                    val homeScore = games.firstOrNull()?.scheduleHomeScore?.toInt() ?: 0
                    val awayScore = games.firstOrNull()?.scheduleAwayScore?.toInt() ?: 0
                    return when (homeScore) {
                        awayScore -> "T"
                        else -> {
                            if (homeGame) {
                                if (homeScore > awayScore) "W" else "L"
                            } else {
                                // Ties have already returned "T", so an away win here means the
                                // home score is lower.
                                if (homeScore <= awayScore) "W" else "L"
                            }
                        }
                    } + " " + games.first().scheduleHomeScore + " - " + games.first().scheduleAwayScore
                }
            } else {
                return games?.firstOrNull()?.scheduleTime ?: ""
            }
        }

    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Day

        if (day != other.day) return false
        if (month != other.month) return false
        if (year != other.year) return false

        return true
    }

    override fun hashCode(): Int {
        var result = day
        result = 31 * result + month
        result = 31 * result + year
        return result
    }

    override fun toString(): String {
        return "Day: $day-$month-$year"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: day, month, year, a 1 or 0 flag for games, then the count and each game, then
     * selected and hidden as 1 or 0. An empty list is written with flag 1 and count 0, so it comes
     * back as an empty list, not null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(day)
            writeInt(month)
            writeInt(year)
            if (games != null) {
                writeInt(1)
                writeInt(games.size)
                games.forEach {
                    writeParcelable(it, flags)
                }

            } else {
                writeInt(0)
            }
            writeInt(if (selected) 1 else 0)
            writeInt(if (hidden) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Day> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) : Day {
            val day = parcel.readInt()
            val month = parcel.readInt()
            val year = parcel.readInt()
            val hasGame = parcel.readInt() != 0
            val games = if (hasGame) {
                val gameCount = parcel.readInt()
                ArrayList<ScheduleModel>(gameCount).apply {
                    repeat(gameCount) { _ ->
                        add(parcel.readParcelable(Day::class.java.classLoader))
                    }
                }
            } else {
                null
            }

            val selected = parcel.readInt() != 0
            val hidden = parcel.readInt() != 0
            return Day(day = day, month = month, year = year, games = games, selected = selected, hidden = hidden)
        }

        override fun newArray(size: Int) : Array<Day?> {
            return arrayOfNulls(size)
        }
    }
}
