/*
 * Robolectric tests of a team's calendar screen and its device calendar sync. Before each test,
 * the manifest providers are installed and a three-game season is fed: a final home game, a
 * postponed away game with tickets, and a scheduled away game in the following month. Each test
 * opens the screen through open(). The tests check the month shown first, the day card and where
 * its clicks lead, the cell layouts for home, away, next-month and free days, the chain of
 * permission requests behind the download button, and that a periodic sync removes events that
 * have left the sync feed. Calendar contents are read back through the DeviceCalendar provider.
 */
package com.lanmefen.fcc.league.calendar

import android.Manifest
import android.accounts.Account
import android.app.AlertDialog
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Intent
import android.content.SyncResult
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import com.belravel.common.android.ui.calendar.CalendarView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.common.android.xml.Node
import com.belravel.nba.mobile.calendar.CalendarActivity
import com.belravel.nba.mobile.calendar.sync.CalendarUpdateSyncAdapter
import com.belravel.nba.mobile.calendar.sync.CalendarUpdateSyncReceiver
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity
import com.belravel.nba.mobile.gamestats.scores.Team
import com.belravel.nba.mobile.web.WebActivity
import com.lanmefen.fcc.R
import com.lanmefen.fcc.installManifestProviders
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.league.startLeague
import com.lanmefen.fcc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class CalendarTest {

    @Before
    fun season() = installManifestProviders().also { League.feed("calendar/team", """
        <calendar>
          <team><id>7</id><name>Cincinnati</name><fullName>FC Cincinnati</fullName><logoId>CIN</logoId><record>5-2-1</record></team>
          <game><date>2030-03-07T19:30</date><id>g1</id><type>FINAL</type><home>true</home><opponent>Orlando</opponent>
            <opponentTriCode>ORL</opponentTriCode><opponentLogoId>ORL</opponentLogoId><result>2-1/OT</result>
            <homeScore>2</homeScore><awayScore>1</awayScore><date_formatted>Thu, Mar 7</date_formatted><gameStateString>FINAL/OT</gameStateString></game>
          <game><date>2030-03-14T19:30</date><id>g2</id><type>POSTPONED</type><home>false</home><opponent>Columbus</opponent>
            <opponentTriCode>CLB</opponentTriCode><opponentRecord>3-4-1</opponentRecord><time_formatted>7:30 PM</time_formatted>
            <date_formatted>Thu, Mar 14</date_formatted><has_tickets_link>true</has_tickets_link><tickets_label>Tickets</tickets_label>
            <tickets_url>https://tickets.example/g2</tickets_url></game>
          <game><date>2030-04-02T20:00</date><id>g3</id><type>SCHEDULED</type><home>false</home><opponent>Miami</opponent>
            <opponentTriCode>MIA</opponentTriCode><time_formatted>8:00 PM</time_formatted></game>
        </calendar>""".trimIndent()) }

    private fun open(): CalendarActivity = startLeague {
        // The Team is built from an empty node with only its id set; the record shown on the away
        // card later (5-2-1) comes from the feed's team element.
        putExtra(CalendarActivity.EXTRA_TEAM, Team(Node("team")).apply { id = "7" })
    }

    /**
     * Shorthands for the screen's views; each is looked up again on every use.
     */
    private val CalendarActivity.calendar get() = findViewById<CalendarView>(R.id.calendar_calendar)
    private val CalendarActivity.detail get() = findViewById<View>(R.id.calendar_detail_frame)
    private fun CalendarActivity.title() = visibleTitle(this)

    @Test
    fun aTeamsMonthOpensOnItsNextGameAndTheDayCardLeadsToTheGameAndTickets() {
        val screen = open()
        screen.calendar.waitForCells()
        // The first month shown is the month of the first coming game in the feed.
        assertEquals("March 2030", screen.title())

        // the first coming game is chosen: final, at home, so the visitor's name and score on the left
        val card = screen.detail.findViewById<View>(R.id.calendar_item_view)
        // For a home game the visitor is on the left: the opponent's name and its score 1, then
        // the club's name and its score 2. Names are upper-cased, and for a final game the record
        // slots carry the scores.
        assertEquals(listOf("ORLANDO", "1", "CINCINNATI", "2"), listOf(card.text(R.id.schedule_item_left_team),
            card.text(R.id.schedule_item_left_team_record), card.text(R.id.schedule_item_right_team), card.text(R.id.schedule_item_right_team_record)))
        card.performClick()
        val stats = shadowOf(screen).nextStartedActivity
        // The card starts the game stats screen, passing the game's id as ID_PARAM.
        assertEquals(GameStatsTabActivity::class.java.name, stats.component!!.className)
        assertEquals("g1", stats.getStringExtra(YinzMenuActivity.ID_PARAM))
        // it shows the match centre of that game from its box score
        League.feed("gamestats/boxscore/g1", "<boxscore><box_state>FINAL</box_state><homeTeam><name>Cincinnati</name><score>2</score></homeTeam></boxscore>")
        // The activity is built by hand because Robolectric only records the started intent.
        val game = Robolectric.buildActivity(GameStatsTabActivity::class.java, stats).setup().get()
        // The match card fills in asynchronously, so the score is polled; the ?. calls tolerate
        // the view being absent until its layout appears.
        assertTrue(waitUntil { game.findViewById<TextView>(R.id.lfp_match_card_home_team_score)?.text?.toString() == "2" })
        assertEquals("Cincinnati", game.findViewById<TextView>(R.id.lfp_match_card_home_team_name).text.toString())

        // an away game: the club first with its record; its tickets open in the web screen
        screen.calendar.tap(2030, 3, 14)
        val away = screen.detail.findViewById<View>(R.id.calendar_item_view)
        // For an away game the club is on the left with its team-element record, and the opponent
        // is on the right with its own record, followed by the formatted time.
        assertEquals(listOf("CINCINNATI", "5-2-1", "COLUMBUS", "3-4-1", "7:30 PM"), listOf(away.text(R.id.schedule_item_left_team),
            away.text(R.id.schedule_item_left_team_record), away.text(R.id.schedule_item_right_team),
            away.text(R.id.schedule_item_right_team_record), away.text(R.id.schedule_item_right_time)))
        screen.detail.findViewById<View>(R.id.tickets_button).performClick()
        val tickets = shadowOf(screen).nextStartedActivity
        assertEquals(WebActivity::class.java.name, tickets.component!!.className)
        assertEquals("https://tickets.example/g2", tickets.getStringExtra(YinzMenuActivity.URL_PARAM))
        // The tickets label from the feed is passed upper-cased as the web screen's title.
        assertEquals("TICKETS", tickets.getStringExtra(YinzMenuActivity.TITLE_PARAM))

        // the arrows page only between months that have games
        val right = screen.findViewById<View>(R.id.titlebar_arrows_right)
        val left = screen.findViewById<View>(R.id.titlebar_arrows_left)
        // Two presses still move only one month, because paging stops at the last month with
        // games; the same holds for the two presses back.
        right.performClick(); right.performClick()
        assertEquals("April 2030", screen.title())
        left.performClick(); left.performClick()
        assertEquals("March 2030", screen.title())
    }

    @Test
    fun dayCellsShowTheOpponentAndTheResultOrTimeOnTheSideOfTheGame() {
        val calendar = open().calendar
        calendar.waitForCells()

        // A home cell shows the date, the opponent's tri-code and the result up to the slash, so
        // "2-1/OT" is shown as "2-1".
        val home = calendar.cell(2030, 3, 7)
        assertEquals(listOf("7", "ORL", "2-1"), listOf(home.text(R.id.calendar_day_date_home),
            home.text(R.id.calendar_day_opponent_home), home.text(R.id.calendar_day_result_home)))
        assertTrue(home.shows(R.id.calendar_day_date_home))
        assertFalse(home.shows(R.id.calendar_day_date_away))
        assertFalse(home.shows(R.id.calendar_day_date_in))

        val away = calendar.cell(2030, 3, 14)
        // Away cells put "@" before the tri-code, and a game not yet played shows its time in the
        // result slot.
        assertEquals(listOf("@CLB", "7:30 PM"), listOf(away.text(R.id.calendar_day_opponent_away), away.text(R.id.calendar_day_result_away)))
        assertTrue(away.shows(R.id.calendar_day_date_away) && away.shows(R.id.calendar_day_result_away))
        assertFalse(away.shows(R.id.calendar_day_date_home))

        // a game of the next month in the last week: the "out" views only, no away date beside them
        val out = calendar.cell(2030, 4, 2)
        // The next-month cell shows the bare tri-code with no "@", next to the day number and the
        // time.
        assertEquals(listOf("2", "MIA", "8:00 PM"), listOf(out.text(R.id.calendar_day_date_out),
            out.text(R.id.calendar_day_opponent_out), out.text(R.id.calendar_day_result_out)))
        assertTrue(out.shows(R.id.calendar_day_date_out) && out.shows(R.id.calendar_day_opponent_out))
        assertFalse(out.shows(R.id.calendar_day_date_away))

        // A day with no game shows only its date, in the in-month view.
        val free = calendar.cell(2030, 3, 20)
        assertEquals("20", free.text(R.id.calendar_day_date_in))
        assertTrue(free.shows(R.id.calendar_day_date_in))
        assertFalse(free.shows(R.id.calendar_day_opponent_home) || free.shows(R.id.calendar_day_opponent_away))
    }

    @Test
    fun theDownloadButtonAsksForEachPermissionAndSubscribesTheDeviceCalendarToTheSchedule() {
        // The calendar name attribute, followed by "Schedule", later appears in the confirmation
        // message.
        League.feed("calendar/sync.xml", """<calendar name="FC Cincinnati"><event id="g3" start="1901386800000" end="1901394000000">
            <title>Miami v Cincinnati</title></event></calendar>""")
        // The provider is registered under CalendarContract.AUTHORITY before the screen starts, so
        // the subscription writes into its in-memory tables.
        val deviceCalendar = DeviceCalendar.install()
        val app = RuntimeEnvironment.getApplication()
        val screen = open()
        val download = screen.findViewById<View>(R.id.titlebar_download_button)
        assertTrue(download.isShown)

        // the permissions are asked one at a time; each grant goes on with the next step
        download.performClick()
        // The order matters: each granted result is what makes the screen ask for the next
        // permission, so a different order fails the single() match.
        for (permission in listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_CALENDAR)) {
            val request = shadowOf(screen).lastRequestedPermission
            assertEquals(permission, request.requestedPermissions.single())
            // The shadow application grants the permission first, so later permission checks agree
            // with the result passed to the callback.
            shadowOf(app).grantPermissions(permission)
            screen.onRequestPermissionsResult(request.requestCode, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        // After the last grant the screen asks for confirmation; the positive button starts the
        // subscription.
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(ask).message.contains("FC Cincinnati Schedule"))
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The subscription finishes after the click, so the test polls until a new dialog replaces
        // the confirmation.
        assertTrue(waitUntil { ShadowAlertDialog.getLatestAlertDialog() !== ask })
        val done = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(done).message.contains("is now in the calendar"))
        assertEquals(listOf("Miami v Cincinnati"), with(DeviceCalendar) { deviceCalendar.eventTitles() })
        // The sync account is built from the same string resources the app reads.
        val account = Account(app.getString(R.string.CALENDAR_SYNC_ACCOUNT), app.getString(R.string.CALENDAR_SYNC_ACCOUNT_TYPE))
        // Automatic sync is checked for the app's own authority, which is the package name plus
        // ".provider".
        assertTrue(ContentResolver.getSyncAutomatically(account, app.packageName + ".provider"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            app.packageManager.getComponentEnabledSetting(ComponentName(app, CalendarUpdateSyncReceiver::class.java)))

        // "View events" opens the device's calendar app
        while (shadowOf(screen).nextStartedActivity != null) continue
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { shadowOf(screen).peekNextStartedActivity() != null })
        val view = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The view intent targets a time in the calendar provider's time URI, which opens the
        // device's calendar app.
        assertTrue(view.dataString!!.startsWith("content://com.android.calendar/time/"))
    }

    @Test
    fun aPeriodicSyncDropsTheEventsThatLeftTheSchedule() {
        // Each event ends 7,200,000 ms (two hours) after its start.
        fun event(id: String, start: Long, title: String) =
            """<event id="$id" start="$start" end="${start + 7_200_000}"><title>$title</title></event>"""
        val deviceCalendar = DeviceCalendar.install()
        val app = RuntimeEnvironment.getApplication()
        val account = Account(app.getString(R.string.CALENDAR_SYNC_ACCOUNT), app.getString(R.string.CALENDAR_SYNC_ACCOUNT_TYPE))
        val adapter = CalendarUpdateSyncAdapter(app, true)
        // onPerformSync is called directly, without a provider client, so the test decides when
        // each sync runs.
        fun sync() = adapter.onPerformSync(account, Bundle(), CalendarContract.AUTHORITY, null, SyncResult())

        League.feed("calendar/sync.xml", """<calendar name="FC Cincinnati">${event("g2", 1900450800000, "Columbus v Cincinnati")}""" +
            """${event("g3", 1901386800000, "Miami v Cincinnati")}</calendar>""")
        sync()
        // The first sync writes both events, which are listed in start order.
        assertEquals(listOf("Columbus v Cincinnati", "Miami v Cincinnati"), with(DeviceCalendar) { deviceCalendar.eventTitles() })

        // the Columbus game is taken off the schedule: the next sync removes it from the calendar
        League.feed("calendar/sync.xml", """<calendar name="FC Cincinnati">${event("g3", 1901386800000, "Miami v Cincinnati")}</calendar>""")
        // This sync runs against a feed holding only the later event, so only that event remains.
        sync()
        assertEquals(listOf("Miami v Cincinnati"), with(DeviceCalendar) { deviceCalendar.eventTitles() })
    }
}
