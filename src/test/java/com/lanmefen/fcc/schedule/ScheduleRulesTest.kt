/*
 * Checks the schedule's display rules on GameEvent and calendar Day values built in memory, with
 * no activity or fragment started. The game helper fills every GameEvent argument with fixed
 * teams, logos and article ids, so each test changes only the fields it probes. The zone test
 * changes the JVM-wide default TimeZone, which every other test shares, so it must put the old
 * zone back.
 */
package com.lanmefen.fcc.schedule

import com.lanmefen.fcc.model.schedule.GameEvent
import com.lanmefen.fcc.widgets.calendar.Day
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.TimeZone

/** The schedule's rules for dates, scores, buttons and calendar days (no app needed). */
class ScheduleRulesTest {

    /**
     * The defaults describe an unfinished home game at 23:30 UTC that has a preview and a recap
     * id. The home flag only chooses the "home" or "away" string passed to GameEvent, and the two
     * logo names are fixed, so Day.logoName can be checked against them.
     */
    private fun game(
        date: String = "2030-07-15", time: String = "23:30", home: Boolean = true, final: Boolean? = false,
        homeScore: Int? = null, awayScore: Int? = null, period: String? = null,
        preview: String? = "p", recap: String? = "r"
    ) = GameEvent("11", "1", "CIN", "NYC", "away.png", date, time, null, if (home) "home" else "away",
        "home.png", null, null, homeScore, awayScore, null, "FC Cincinnati", "New York City FC", "Stadium",
        null, final, period, preview, recap)

    @Test
    fun kickOffIsShownInTheClubsZoneWhateverTheDeviceZone() {
        val zone = TimeZone.getDefault()
        try {
            // The device zone is set far from both UTC and the club's zone, so a result that
            // followed the device zone would show a different day and hour.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
            // 00:30 UTC on the 16th is the evening of the 15th in Cincinnati
            val game = game(date = "2030-07-16", time = "00:30")
            // 00:30 UTC minus the four-hour summer offset is 20:30, which is 08:30 PM on the day
            // before the stored date.
            assertEquals("Monday, July 15, 2030  08:30 PM ET", game.scheduleDisplayDate)
            assertEquals("20:30ET", game.scheduleTime)
            // A period of "Postponed" takes the place of the kick-off time in the display text.
            assertEquals("Monday, July 15, 2030  Postponed", game(date = "2030-07-16", time = "00:30", period = "Postponed").scheduleDisplayDate)
            // a postponed game that was played after all shows its time
            assertEquals("20:30ET", game(date = "2030-07-16", time = "00:30", period = "postponed", final = true).scheduleTime)
            // A date that cannot be parsed gives an empty display text rather than an exception.
            assertEquals("", game(date = "soon").scheduleDisplayDate)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun scoresShowOnceFinalAndTheTrackNameNeverSaysNull() {
        assertEquals("" to "", game(final = false, homeScore = 1, awayScore = 0).let { it.scheduleHomeScore to it.scheduleAwayScore })
        // A null final counts as not final, so the scores stay blank.
        assertEquals("" to "", game(final = null, homeScore = 1, awayScore = 0).let { it.scheduleHomeScore to it.scheduleAwayScore })
        assertEquals("1" to "0", game(final = true, homeScore = 1, awayScore = 0).let { it.scheduleHomeScore to it.scheduleAwayScore })
        assertEquals("CIN vs NYC Jul 15", game().scheduleTrackName)
        // Without a parseable date, the short date is left off the track name.
        assertEquals("CIN vs NYC", game(date = "soon").scheduleTrackName)
    }

    @Test
    fun previewAndRecapNeedAnArticleAndAGameFromMarchOn() {
        assertFalse(game(date = "2030-03-01", time = "12:00").hidePreviewButton)
        // A game before March hides both buttons, even though it has preview and recap ids.
        assertTrue(game(date = "2030-02-20", time = "12:00").hidePreviewButton)
        assertTrue(game(date = "2030-02-20", time = "12:00").hideRecapButton)
        // A blank preview id hides the button just as a missing one does.
        assertTrue(game(preview = " ").hidePreviewButton)
        assertTrue(game(recap = null).hideRecapButton)
        assertFalse(game(recap = "r").hideRecapButton)
    }

    @Test
    fun aCalendarDayShowsTheResultFromTheClubsSideOrTheKickOff() {
        val date = Calendar.getInstance().apply { clear(); set(2030, Calendar.JULY, 15) }
        // The score keeps home-away order while the letter is the club's own result. An away game
        // with a 0-3 score is therefore a win, as the third case shows.
        assertEquals("W 2 - 1", Day(date, listOf(game(final = true, homeScore = 2, awayScore = 1))).bottomText)
        assertEquals("L 2 - 1", Day(date, listOf(game(home = false, final = true, homeScore = 2, awayScore = 1))).bottomText)
        assertEquals("W 0 - 3", Day(date, listOf(game(home = false, final = true, homeScore = 0, awayScore = 3))).bottomText)
        assertEquals("T 1 - 1", Day(date, listOf(game(home = false, final = true, homeScore = 1, awayScore = 1))).bottomText)
        // The logo shown is the opponent's: the away logo for a home game, and the home logo for
        // an away game.
        assertEquals("away.png", Day(date, listOf(game())).logoName)
        assertEquals("home.png", Day(date, listOf(game(home = false))).logoName)
        // a day without games: an empty list as well as none
        val empty = Day(date, emptyList())
        assertFalse(empty.hasGames)
        assertEquals("" to "", empty.logoName to empty.bottomText)
    }
}
