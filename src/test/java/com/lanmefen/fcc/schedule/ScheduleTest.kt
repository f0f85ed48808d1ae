/*
 * Drives the schedule tab through Robolectric on a fixed season: the list of games, the buttons on
 * each row, and the calendar tab that maps days back to games. Each test first calls openHost and
 * openTab from SportsSupport. It then reads rows through row(), which waits for the adapter and
 * the layout, because loading and scrolling finish only after the call that starts them returns.
 * Clicks are checked either as started intents, taken from the activity's shadow, or as the
 * browser screen that the host shows. After each back press, the schedule fragment is looked up
 * again.
 */
package com.lanmefen.fcc.schedule

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanmefen.fcc.R
import com.lanmefen.fcc.currentScreen
import com.lanmefen.fcc.visibleTexts
import com.lanmefen.fcc.presentation.FCCInternetBrowserFragment
import com.lanmefen.fcc.presentation.schedule.ScheduleFragment
import com.lanmefen.fcc.presentation.schedule.calendar.ScheduleCalendarAdapter
import com.lanmefen.fcc.presentation.schedule.tune_in.TuneInDialog
import com.lanmefen.fcc.presentation.story_details.StoryActivity
import com.lanmefen.fcc.waitUntil
import com.lanmefen.fcc.widgets.calendar.MonthLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScheduleTest {

    /**
     * Seven games belong to team 11 and one to team 12. Only team 11's games are listed, which is
     * why the helpers wait for exactly 7 items. The first two games are final, the third is the
     * first unfinished one, and every game of team 11 falls in a different month.
     */
    @Before
    fun season() = SportsData.schedule(
        // played at home, won 2-1
        SportsData.game("2044545", date = "03-14", time = "23:30", home = true, opponent = "Orlando City SC",
            final = true, homeScore = 2, awayScore = 1, tickets = "https://tickets.example/g1", preview = "p1", recap = "r1"),
        // played away, kick-off 00:00 UTC is the evening before in Cincinnati
        SportsData.game("2044526", date = "04-20", time = "00:00", home = false, opponent = "Columbus Crew",
            final = true, homeScore = 3, awayScore = 1, website = "https://travel.example/g2", recap = "r2"),
        // the next match
        SportsData.game("2044600", date = "05-10", time = "23:30", home = true, opponent = "Inter Miami CF",
            final = false, tickets = "https://tickets.example/g3?seat=1&row=2", preview = "p3", broadcast = "ESPN+, Fox Sports Go"),
        SportsData.game("2044601", date = "06-01", time = "19:00", home = false, opponent = "Toronto FC",
            final = false, website = "https://travel.example/g4", period = "postponed"),
        SportsData.game("2044602", date = "07-04", time = "23:30", home = false, opponent = "Chicago Fire FC", final = false),
        SportsData.game("2044603", date = "08-08", time = "23:30", home = false, opponent = "Nashville SC", final = false),
        SportsData.game("2044604", date = "09-12", time = "23:30", home = false, opponent = "CF Montréal", final = false),
        // another team's game
        SportsData.game("3000001", team = "12", date = "05-11", time = "23:30", home = true, opponent = "Somebody Else", final = false)
    )

    /** Row [position] of the schedule list, scrolled into view. */
    private fun row(schedule: ScheduleFragment, position: Int): View {
        // Waiting for both the item count and at least one child means the data has arrived and a
        // first layout has run.
        val list = schedule.requireView().findViewById<RecyclerView>(R.id.content_list)
        assertTrue(waitUntil { list.adapter?.itemCount == 7 && list.childCount > 0 })
        list.scrollToPosition(position)
        // scrollToPosition only requests a layout, so the helper waits until the row's view exists
        // and is shown before returning it.
        assertTrue(waitUntil { list.layoutManager!!.findViewByPosition(position)?.isShown == true })
        return list.layoutManager!!.findViewByPosition(position)!!
    }

    /**
     * Only the view's own visibility is compared; hidden parents are not considered.
     */
    private fun View.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun theSeasonIsListedInTheClubsZoneWithScoresOnceFinalAndPreviewOpensTheStory() {
        val activity = openHost()
        val schedule = activity.openTab<ScheduleFragment>(R.id.scheduleFragment)
        val list = schedule.requireView().findViewById<RecyclerView>(R.id.content_list)
        // the list opens at the next match
        assertTrue(waitUntil { list.adapter?.itemCount == 7 && list.childCount > 0 })
        // Rows 0 and 1 are final, so the list opens scrolled to row 2, the first unfinished game.
        assertEquals(2, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        val next = row(schedule, 2)
        assertEquals(listOf("NEXT MATCH"), next.texts(R.id.next_match))
        // This game is not final, so its score is shown blank.
        assertEquals(listOf(""), next.texts(R.id.home_score))
        // On this row the middle button opens the preview article.
        next.findViewById<View>(R.id.middle_button).performClick()
        val story = shadowOf(activity).nextStartedActivity
        assertEquals(StoryActivity::class.java.name, story.component?.className)
        assertEquals("p3", story.getStringExtra("id"))
        // The extra flag marks the started story as a preview or recap article.
        assertTrue(story.getBooleanExtra(StoryActivity.EXTRA_PREVIEW_RECAP_STORY_ID, false))

        // Row 3 has the period "postponed", and its date text ends with that word instead of the
        // kick-off time.
        assertTrue(row(schedule, 3).texts(R.id.date).single().endsWith("Postponed"))
        val away = row(schedule, 1)
        // A kick-off at 00:00 UTC becomes 08:00 PM on the previous day in the club's zone, four
        // hours behind.
        assertTrue(away.texts(R.id.date).single().endsWith(" April 19, $seasonYear  08:00 PM ET"))
        assertEquals(listOf("at Columbus Crew"), away.texts(R.id.opponent_name))
        val won = row(schedule, 0)
        assertTrue(won.texts(R.id.date).single().endsWith(" March 14, $seasonYear  07:30 PM ET"))
        assertEquals(listOf("Orlando City SC"), won.texts(R.id.opponent_name))
        // The home score is followed by the away score, read from the final game at 23:30 UTC,
        // which is shown as 07:30 PM.
        assertEquals(listOf("2", "1"), won.texts(R.id.home_score) + won.texts(R.id.away_score))
        // The team-12 game appears in no visible text of the screen.
        assertFalse(activity.visibleTexts().any { "Somebody Else" in it })
        won.findViewById<View>(R.id.recap_button).performClick()
        assertEquals("r1", shadowOf(activity).nextStartedActivity.getStringExtra("id"))
    }

    @Test
    fun rowButtonsFollowTheGameAndOpenTicketsTravelTuneInAndTheCalendar() {
        val activity = openHost()
        val schedule = activity.openTab<ScheduleFragment>(R.id.scheduleFragment)
        // ended games: no tickets, travel or tune-in; the away cell shows its game's info text
        val won = row(schedule, 0)
        // Neither the tickets button nor the tune-in button is offered for a game that has ended.
        assertFalse(won.shows(R.id.buy_tickets_button) || won.shows(R.id.tune_in_button))
        val away = row(schedule, 1)
        assertFalse(away.shows(R.id.travel_button) || away.shows(R.id.tune_in_button))
        assertTrue(away.shows(R.id.recap_button))
        // SportsData.game writes no info field, so this text comes from the app for this match
        // rather than from the season data.
        assertEquals(listOf("#HellisReal Derby"), away.texts(R.id.info))
        // an upcoming away game without a preview: travel and tune-in, no preview
        val postponed = row(schedule, 3)
        // This game is not final and has a venue website but no preview, so travel and tune-in
        // show and the preview button does not.
        assertTrue(postponed.shows(R.id.travel_button) && postponed.shows(R.id.tune_in_button))
        assertFalse(postponed.shows(R.id.preview_button))

        postponed.findViewById<View>(R.id.travel_button).performClick()
        assertTrue(waitUntil { activity.currentScreen() is FCCInternetBrowserFragment })
        // The travel button opens the in-app browser, with the venue website as its "url"
        // argument.
        assertEquals("https://travel.example/g4", activity.currentScreen()!!.requireArguments().getString("url"))
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitUntil { activity.tab() is ScheduleFragment })

        // The tab is read again after coming back, so the row is taken from the fragment that is
        // shown now.
        val nextRow = row(activity.tab() as ScheduleFragment, 2)
        nextRow.findViewById<View>(R.id.left_button).performClick()
        assertTrue(waitUntil { activity.currentScreen() is FCCInternetBrowserFragment })
        // The ticket URL arrives with its query string unchanged, both parameters included.
        assertEquals("https://tickets.example/g3?seat=1&row=2", activity.currentScreen()!!.requireArguments().getString("url"))
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitUntil { activity.tab() is ScheduleFragment })

        val again = activity.tab() as ScheduleFragment
        row(again, 2).findViewById<View>(R.id.tune_in_button).performClick()
        // The test waits until the fragment's tuneInDialog is showing, then dismisses it before
        // the next click.
        assertTrue(waitUntil { again.tuneInDialog?.isShowing == true })
        again.tuneInDialog!!.dismiss()

        again.requireView().findViewById<View>(R.id.add_to_calendar).performClick()
        val calendar = shadowOf(activity).nextStartedActivity
        // Add to calendar sends an ACTION_VIEW intent whose data is the add_calendar_url string
        // resource.
        assertEquals(Intent.ACTION_VIEW, calendar.action)
        assertEquals(activity.getString(R.string.add_calendar_url), calendar.dataString)
    }

    @Test
    fun aDayPickedInTheCalendarJumpsToItsGameOrOpensItsRecap() {
        val activity = openHost()
        val schedule = activity.openTab<ScheduleFragment>(R.id.scheduleFragment)
        // Fetching row 0 first ensures the season has loaded before the calendar tab is chosen.
        row(schedule, 0)
        // Tab 1 replaces the list's adapter with the calendar adapter on the same RecyclerView.
        schedule.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        val list = schedule.requireView().findViewById<RecyclerView>(R.id.content_list)
        // one month per row: March, April, May, June
        assertTrue(waitUntil { list.adapter?.itemCount == 7 && list.getChildAt(0).let { it is ViewGroup && it.getChildAt(0) is MonthLayout } })

        list.scrollToPosition(3)
        assertTrue(waitUntil { list.layoutManager!!.findViewByPosition(3) != null })
        val june = (list.layoutManager!!.findViewByPosition(3) as ViewGroup).getChildAt(0) as MonthLayout
        // Day 1 of month row 3 holds the postponed, unfinished game.
        dayCell(june, "1").performClick()
        // Picking an unfinished game swaps the list adapter back, selects tab 0 and scrolls to
        // that game's row, 3.
        assertTrue(waitUntil { list.adapter !is ScheduleCalendarAdapter })
        assertEquals(0, schedule.requireView().findViewById<TabLayout>(R.id.tabs).selectedTabPosition)
        assertTrue(waitUntil { (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 3 })

        schedule.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        assertTrue(waitUntil { list.adapter is ScheduleCalendarAdapter })
        list.scrollToPosition(0)
        assertTrue(waitUntil { list.layoutManager!!.findViewByPosition(0)?.isShown == true })
        val march = (list.layoutManager!!.findViewByPosition(0) as ViewGroup).getChildAt(0) as MonthLayout
        // Day 14 of the first month holds the final game that was won, so the tap opens its recap
        // instead of jumping to the list.
        dayCell(march, "14").performClick()
        // peekNextStartedActivity waits without consuming the intent; nextStartedActivity then
        // takes it.
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val recap = shadowOf(activity).nextStartedActivity
        assertEquals(StoryActivity::class.java.name, recap.component?.className)
        assertEquals("r1", recap.getStringExtra("id"))
    }

    /** The cell of a shown day of the month ("1".."31"). */
    private fun dayCell(month: MonthLayout, day: String): View {
        // The search is depth-first and the first match wins. A match is a shown ViewGroup with
        // exactly three children whose first child is a TextView reading the day's number, so
        // hidden cells with the same number are passed over.
        fun walk(v: View): View? {
            if (v is ViewGroup && v.isShown && v.childCount == 3 &&
                (v.getChildAt(0) as? TextView)?.text == day) return v
            return (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        }
        // The non-null assertion fails the test when no shown cell has that number.
        return walk(month)!!
    }
}
