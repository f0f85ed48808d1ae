/*
 * Robolectric test of the league-wide calendar, which counts every game on a day rather than
 * showing one team's game. The game helper builds one feed game element with the home side scoring
 * 2 and holding record 4-1-0, and the away side scoring 0 with record 1-3-1; extra appends
 * optional children such as a button. The test feeds three games on one day and one game in the
 * next month. It then checks the per-day counts in the cells, the paged detail with one page and
 * one dot per game, and where a game click and a game button lead.
 */
package com.lanmefen.fcc.league.calendar

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.belravel.common.android.ui.calendar.CalendarView
import com.belravel.common.android.ui.flinger.HorizontalFlingerLayout
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.calendar.LeagueCalendarActivity
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity
import com.belravel.nba.mobile.locator.map.PageControl
import com.lanmefen.fcc.R
import com.lanmefen.fcc.installManifestProviders
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.league.startLeague
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LeagueCalendarTest {

    /**
     * The tri-code is the first three letters of the name, upper-cased. Date and time texts are
     * the same for every game, so the assertions rest on names, scores and records only.
     */
    private fun game(id: String, date: String, state: String, home: String, away: String, extra: String = "") = """
        <game><date>$date</date><game_id>$id</game_id><state>$state</state><state_string>$state</state_string>
          <time_formatted>7:30 PM</time_formatted><date_formatted>Thu, Mar 7</date_formatted>
          <home_team><name>$home</name><triCode>${home.take(3).uppercase()}</triCode><score>2</score><record>4-1-0</record></home_team>
          <away_team><name>$away</name><triCode>${away.take(3).uppercase()}</triCode><score>0</score><record>1-3-1</record></away_team>
          $extra</game>"""

    @Test
    fun theLeagueMonthCountsEachDaysGamesAndTheDayPagesThroughThem() {
        // Called here directly because this class has no @Before step.
        installManifestProviders()
        League.feed("calendar/team", "<calendar>" +
            game("101", "2030-03-07T19:30", "FINAL", "Cincinnati", "Orlando") +
            game("102", "2030-03-07T20:00", "PREVIEW", "Columbus", "Miami",
                "<button><title>Watch</title><ycUrl>https://watch.example/102</ycUrl></button>") +
            game("103", "2030-03-07T21:00", "PREVIEW", "Toronto", "Chicago") +
            game("104", "2030-04-02T19:30", "PREVIEW", "Nashville", "Atlanta") + "</calendar>")
        val screen = startLeague<LeagueCalendarActivity>()
        val calendar = screen.findViewById<CalendarView>(R.id.calendar_calendar)
        calendar.waitForCells()

        // the day count, in the month and (in the last week) of the next month
        val day = calendar.cell(2030, 3, 7)
        // The count takes the place of the opponent in the home opponent view: three games give "3
        // GMS".
        assertEquals("3 GMS", day.text(R.id.calendar_day_opponent_home))
        assertTrue(day.shows(R.id.calendar_day_opponent_home))
        val next = calendar.cell(2030, 4, 2)
        assertEquals("1 GMS", next.text(R.id.calendar_day_opponent_out))
        assertTrue(next.shows(R.id.calendar_day_opponent_out))
        // Next-month days use only the out views, as in the team calendar.
        assertFalse(next.shows(R.id.calendar_day_opponent_home) || next.shows(R.id.calendar_day_date_away))

        // the chosen day's games, one page each with a dot each: visitor left, home right
        val pages = screen.findViewById<HorizontalFlingerLayout>(R.id.detail_flinger)
        // The day with games is already chosen on open, and each of its three games gets its own
        // page.
        assertEquals(3, pages.childCount)
        assertEquals(3, screen.findViewById<PageControl>(R.id.detail_dots).childCount)
        // A final game uses calendar_item_view_final, while preview games use calendar_item_view.
        val final = pages.getChildAt(0).findViewById<View>(R.id.calendar_item_view_final)
        // The visitor is on the left with score 0 and the home side on the right with 2; names are
        // upper-cased.
        assertEquals(listOf("ORLANDO", "0", "CINCINNATI", "2"), listOf(final.text(R.id.schedule_item_left_team),
            final.text(R.id.schedule_item_left_team_score), final.text(R.id.schedule_item_right_team), final.text(R.id.schedule_item_right_team_score)))
        val preview = pages.getChildAt(1).findViewById<View>(R.id.calendar_item_view)
        // A preview game shows records instead of scores: the away 1-3-1 on the left, the home
        // 4-1-0 on the right.
        assertEquals(listOf("1-3-1", "4-1-0"), listOf(preview.text(R.id.schedule_item_left_team_record), preview.text(R.id.schedule_item_right_team_record)))

        // a game opens its box score; a game button follows its link
        final.performClick()
        val box = shadowOf(screen).nextStartedActivity
        assertEquals(BoxScoreActivity::class.java.name, box.component!!.className)
        // The box score gets the game's game_id, 101, as ID_PARAM.
        assertEquals("101", box.getStringExtra(YinzMenuActivity.ID_PARAM))
        (pages.getChildAt(1).findViewById<ViewGroup>(R.id.game_buttons_frame)).getChildAt(0).performClick()
        val link = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://watch.example/102", link.dataString)
    }
}
