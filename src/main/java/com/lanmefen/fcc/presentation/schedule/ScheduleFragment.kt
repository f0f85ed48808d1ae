/*
 * Shows the schedule screen. One RecyclerView switches between a list adapter and a calendar
 * adapter as the tabs change, and each switch saves the outgoing view's first visible position and
 * restores the incoming one. loadData fetches games off the main thread, sorts them by their UTC
 * date, drops earlier years, groups them by date key for the calendar and flags the next upcoming
 * game. A receiver registered from onResume to onPause handles calendar day taps. List button
 * callbacks send a tracking event, then open a deep link or the tune-in dialog.
 */
package com.lanmefen.fcc.presentation.schedule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.lanmefen.fcc.R
import com.lanmefen.fcc.model.schedule.GameEvent
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.presentation.schedule.calendar.ScheduleCalendarAdapter
import com.lanmefen.fcc.presentation.schedule.list.ScheduleListAdapter
import com.lanmefen.fcc.presentation.schedule.tune_in.TuneInDialog
import com.lanmefen.fcc.utils.analytics.Tracker
import com.lanmefen.fcc.utils.analytics.TrackerEvents
import com.lanmefen.fcc.utils.extensions.openAppOrShop
import com.lanmefen.fcc.widgets.calendar.Day

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScheduleFragment : FCCBaseFragment() {

    override fun tag(): String = ScheduleFragment::class.java.simpleName

    private val listAdapter = ScheduleListAdapter()
    private val calendarAdapter = ScheduleCalendarAdapter()
    /**
     * Both adapters share this manager because they share one RecyclerView. It stays null when the
     * view's manager is not a LinearLayoutManager, and then every scroll and position call below
     * is skipped or falls back to 0.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * These hold the position to restore for each adapter. switchToList and switchToCalendar save
     * one and restore the other.
     */
    private var calendarPosition = 0
    private var listPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_schedule, container, false)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                when (intent.action) {
                    "com.b3connect.tdgarden.calendar_day_select" -> {
                        // Only the first game of the tapped day is acted on. A missing extra, a
                        // non-Day parcel or an empty games list does nothing.
                        val day = intent.getParcelableExtra<Parcelable>("selected_day") as? Day
                        day?.games?.getOrNull(0)?.let { game ->
                            Tracker.track(TrackerEvents.FCCScheduleCalendarGameSelectorEvent(game.scheduleTrackName))
                            // A finished game whose recap button is not hidden opens its recap
                            // story. Any other game moves the list to that game.
                            if (game.scheduleGameHasEnded && !game.hideRecapPreviewButton) {
                                Tracker.track(TrackerEvents.FCCScheduleCalendarRecapEvent(game.scheduleTrackName))
                                handleDeepLink("fccapp://story?id=${game.scheduleRecap}&isPreviewOrRecap=true")
                            } else {
                                // indexOf gives -1 when the game is not in the list data, and max
                                // turns that into 0. Null data also gives 0.
                                listPosition = max(0, listAdapter.data?.indexOf(game) ?: 0)
                                // Selecting tab 0 only fires onTabSelected when it was not already
                                // selected, since TabLayout reports that case as a reselect. The
                                // explicit switchToList call covers it.
                                requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(0)?.select()
                                switchToList()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Registration here is paired with the unregister in onPause, so the receiver is live only
     * while the fragment is resumed. RECEIVER_NOT_EXPORTED keeps other apps from delivering this
     * action.
     */
    override fun onResume() {
        super.onResume()
        activity?.let { activity ->
            activity.registerReceiver(
                receiver,
                IntentFilter().apply {
                    addAction("com.b3connect.tdgarden.calendar_day_select")
                },
                Context.RECEIVER_NOT_EXPORTED
            )
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.unregisterReceiver(receiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Tracker.track(TrackerEvents.FCCBottomNavigationScheduleEvent())

        // The manager is captured once here and reused by every later scroll and position call.
        if (requireView().findViewById<RecyclerView>(R.id.content_list).layoutManager is LinearLayoutManager) {
            layoutManager = requireView().findViewById<RecyclerView>(R.id.content_list).layoutManager as? LinearLayoutManager
        }

        // The list adapter is attached first, so the calendar appears only after switchToCalendar
        // swaps it in.
        requireView().findViewById<RecyclerView>(R.id.content_list)?.adapter = listAdapter

        requireView().findViewById<ImageView>(R.id.add_to_calendar).setOnClickListener {
            activity?.let { activity ->
                val builder = CustomTabsIntent.Builder()
                val tabsIntent = builder.setToolbarColor(ContextCompat.getColor(activity, R.color.dark_blue))
                    .setShowTitle(false)
                    .setExitAnimations(activity, R.anim.slide_from_left, R.anim.slide_to_right)
                    .setStartAnimations(activity, R.anim.slide_from_right, R.anim.slide_to_left)
                    .build()

                // Opens the add-to-calendar URL in a Custom Tab with a dark blue toolbar, a hidden
                // title and slide animations.
                tabsIntent.launchUrl(activity, getString(R.string.add_calendar_url).toUri())
            }
        }

        requireView().findViewById<TabLayout>(R.id.tabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // Position 0 shows the list, and any other tab shows the calendar.
                    if (tab.position == 0) {
                        switchToList()
                    } else {
                        switchToCalendar()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        listAdapter.onPreviewClick = {
            Tracker.track(TrackerEvents.FCCScheduleListPreviewEvent(it.scheduleTrackName))
            handleDeepLink("fccapp://story?id=${it.schedulePreview}&isPreviewOrRecap=true")
        }
        listAdapter.onRecapClick = {
            Tracker.track(TrackerEvents.FCCScheduleListRecapEvent(it.scheduleTrackName))
            handleDeepLink("fccapp://story?id=${it.scheduleRecap}&isPreviewOrRecap=true")
        }
        listAdapter.onTicketClick = {
            Tracker.track(TrackerEvents.FCCScheduleListTicketsEvent(it.scheduleTrackName))
            handleDeepLink(it.scheduleTicketUrl)
        }
        listAdapter.onTravelClick = {
            Tracker.track(TrackerEvents.FCCScheduleListTravelEvent(it.scheduleTrackName))
            handleDeepLink(it.scheduleTravel)
        }
        // The label lets the early return leave only this callback.
        listAdapter.onTuneInClick = onTuneInClick@{
            Tracker.track(TrackerEvents.FCCScheduleListTuneInEvent(it.scheduleTrackName))

            // This guard stops a second dialog from opening while one is showing. The dismiss
            // listener below clears the field, which allows the next tap to open a new one.
            if (tuneInDialog != null) {
                return@onTuneInClick
            }
            activity?.let { activity ->
                val dialog = TuneInDialog(
                    it.scheduleId,
                    activity,
                    it.tuneInShowEspn(),
                    it.tuneInShowEspnPlus(),
                    it.tuneInShowFox(),
                    it.tuneInShowAudioStream(),
                    it.tuneInShowFCCWebStream()
                ).apply {
                    // The first when only chooses which tracking event to send. Types it does not
                    // list are not tracked, but their URL is still opened by the second when.
                    onStreamClick = { url, type ->
                        when (type) {
                            "WDJO", "TuneIn" -> {
                                Tracker.track(TrackerEvents.FCCScheduleTuneInAudioEvent(type, url))
                            }
                            "ESPN", "ESPN+", "FLOFC", "FOX Go Sports", "FC Cincinnati Web Stream" -> {
                                Tracker.track(TrackerEvents.FCCScheduleTuneInVideoEvent(type, url))
                            }
                        }

                        when {
                            // URLs containing these markers go to openAppOrShop with a fixed
                            // package name. Every other URL is opened with a generic ACTION_VIEW
                            // intent.
                            url.contains("sportscenter") -> openAppOrShop("com.espn.score_center")
                            url.contains("fsgoauth") -> openAppOrShop("com.foxsports.videogo")
                            else -> {
                                val myIntent = Intent(Intent.ACTION_VIEW, url.toUri())
                                activity.startActivity(myIntent)
                            }
                        }
                    }
                    setOnDismissListener {
                        tuneInDialog = null
                    }
                }
                tuneInDialog = dialog
                dialog.show()
            }
        }

        loadData()
    }

    /**
     * This holds the tune-in dialog that is showing, or null. onTuneInClick reads it, and the
     * dismiss listener resets it.
     */
    var tuneInDialog: TuneInDialog? = null

    private fun loadData() {
        // Only getSchedule runs on Dispatchers.Default. The sorting, grouping and adapter updates
        // run in the context this launch started with.
        launch {
            showProgress()

            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            // A null sportsCore or a null result falls through the safe calls to an empty list.
            val games = withContext(Dispatchers.Default) {
                CoreConfig.sportsCore?.getSchedule()
            }
            // A date that can't be parsed sorts as 0L, which puts it first. The filter then treats
            // it as now, so that game is kept at the front of the list.
            val schedule = games
                ?.sortedBy { schedule ->
                    schedule.scheduleDate.parseScheduleDate()?.time ?: 0L
                }
                ?.filter { schedule ->
                    val calendar = Calendar.getInstance()
                    calendar.time = schedule.scheduleDate.parseScheduleDate() ?: Date()
                    calendar.get(Calendar.YEAR) >= currentYear
                } ?: listOf()

            // mutableMapOf keeps insertion order, so the date keys follow the sorted game order
            // and each key's list keeps its games in date order.
            val calendarData: MutableMap<String, MutableList<GameEvent>> = mutableMapOf()
            schedule.forEach { game ->
                calendarData.getOrPut(game.scheduleDateKey) {
                    mutableListOf()
                }.add(game)
            }
            calendarAdapter.data = calendarData

            val currentMonth = SimpleDateFormat("yyyy-MM", Locale.US).format(Date())
            // This finds the key equal to the current month in "yyyy-MM" form. If no key matches,
            // indexOf returns -1 and the position becomes 0.
            calendarPosition = max(calendarData.keys.indexOf(currentMonth), 0)

            listAdapter.data = schedule

            // The next event is the earliest game strictly after now whose final is false. A null
            // final does not count.
            val nextEvent = schedule.firstOrNull { game ->
                game.scheduleDate.parseScheduleDate()?.after(Date()) == true &&
                    game.final == false
            }
            // The flag is set on the shared GameEvent object that listAdapter also holds.
            nextEvent?.scheduleNextGame = true

            // With no upcoming game, indexOf(null) gives -1, so the list starts at position 0.
            listPosition = max(0, schedule.indexOf(nextEvent))
            layoutManager?.scrollToPositionWithOffset(listPosition, 0)

            hideProgress()
        }
    }

    /**
     * The calendar's first visible item is stored before the swap, so switching back to the
     * calendar returns to it.
     */
    private fun switchToList() {
        calendarPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        // Passing false to swapAdapter keeps the existing views from being removed and recycled.
        requireView().findViewById<RecyclerView>(R.id.content_list).swapAdapter(listAdapter, false)
        layoutManager?.scrollToPositionWithOffset(listPosition, 0)
    }

    /**
     * This mirrors switchToList. It saves the list's position, then restores the calendar's.
     */
    private fun switchToCalendar() {
        listPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        requireView().findViewById<RecyclerView>(R.id.content_list).swapAdapter(calendarAdapter, false)
        layoutManager?.scrollToPositionWithOffset(calendarPosition, 0)
    }
}

// Parses a schedule date given in UTC; returns null when it can't be parsed.
private fun String?.parseScheduleDate(): Date? = try {
    // The pattern must match the whole date and time up to minutes. A null receiver makes parse
    // throw, and the catch turns that, like any parse failure, into null.
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    format.timeZone = TimeZone.getTimeZone("UTC")
    format.parse(this)
} catch (e: Exception) {
    null
}
