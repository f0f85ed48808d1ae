/*
 * Shows a match's live stats as four cells in one RecyclerView: result, match stats, starting
 * lineups and bench. The fragment takes the socket helper from its host activity. Each time its
 * view is created, it registers a listener with that helper. Each time the listener is called, it
 * merges the score-and-stats pair it receives over the data the helper already holds, then hands
 * the rebuilt cells to the adapter. Logos, colours, abbreviations and rosters come only from the
 * held data, while scores, goals, clock, match stats and cards prefer the received values.
 */
package com.lanmefen.fcc.presentation.live_stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanmefen.fcc.R
import com.lanmefen.fcc.model.GameScore
import com.lanmefen.fcc.model.LiveStatsWrapper
import com.lanmefen.fcc.model.live_stats.LiveStatsResponse
import com.lanmefen.fcc.model.live_stats.MatchStatsResponse
import com.lanmefen.fcc.model.live_stats.cell_data.BenchCellData
import com.lanmefen.fcc.model.live_stats.cell_data.ResultCellData
import com.lanmefen.fcc.model.live_stats.cell_data.StartingLineupsCellData
import com.lanmefen.fcc.model.live_stats.cell_data.StatsCellData
import com.lanmefen.fcc.presentation.base.FCCBaseActivity
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.utils.extensions.hasGameStarted
import com.lanmefen.fcc.utils.extensions.timeKickOff
import com.lanmefen.fcc.utils.helpers.LiveSocketHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveStatsFragment : FCCBaseFragment() {

    /**
     * Created once per fragment instance, so the same adapter, with its last data, is attached
     * again to the new RecyclerView when the view is recreated.
     */
    private val adapter = LiveStatsAdapter()

    /**
     * Null when the host is not an FCCBaseActivity; every later call on it is then skipped, so the
     * screen never receives data.
     */
    private var liveSocketHelper : LiveSocketHelper? = null

    /**
     * Kept in a field because removeListener must get the same lambda instance that addListener
     * received; a new one is made for every view.
     */
    private lateinit var liveSocketListener: (Pair<GameScore, MatchStatsResponse>?) -> Unit

    override fun tag(): String = FCCBaseFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        liveSocketHelper = (activity as? FCCBaseActivity)?.liveSocketHelper
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_live_stats, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter

        adapter.onBackClick = {
            activity?.onBackPressed()
        }

        // A null pair is allowed: every field then falls back to the data already held by the
        // helper.
        liveSocketListener = { scoreAndStats ->

            launch {

                // Read afresh on every call, so the fallbacks reflect whatever the helper holds at
                // that moment.
                val liveStatsData = liveSocketHelper?.getLiveStatsData()
                val gameScore : LiveStatsWrapper? = liveStatsData?.first
                val liveStats : LiveStatsResponse? = liveStatsData?.second
                // Data pushed through the socket wins over the fetched live stats.
                val newScoresData = scoreAndStats?.first
                // The choice is made field by field, not for the whole object. For example, if the
                // pushed home side has matchStats but null goals, the result cell takes goals from
                // the held data while the stats cell uses the pushed matchStats. Goals from either
                // source are matched against the held starting and bench rosters.
                val newStatsData = scoreAndStats?.second
                // A pushed score decides, as for the other fields; without one the fetched game
                // does, and missing data is shown as pre-kick-off.
                val isLive = newScoresData?.hasGameStarted() ?: (gameScore?.hasGameStarted() == true)

                // timeRemaining shows the clock only once the game has started; before that it
                // shows the kick-off countdown, or "00:00" if no kick-off time is available.
                // gameEnded is true when quarterNumber equals "GameEnded" ignoring case, and
                // the fetched value is checked only when the pushed quarterNumber is null.
                val result = ResultCellData(
                    homeTeamLogoUrl = gameScore?.homeClub?.teamLogo,
                    homeTeamResult = newScoresData?.homeScore ?: gameScore?.liveScore?.homeScore,
                    homeGoals = if (newStatsData?.liveStats?.home?.goals == null)
                        liveStats?.liveStats?.home?.connectScorersWithGoals(liveStats?.homeTeam?.starting, liveStats?.homeTeam?.bench)
                    else
                        newStatsData.liveStats.home.connectScorersWithGoals(liveStats?.homeTeam?.starting, liveStats?.homeTeam?.bench),
                    awayTeamLogoUrl = gameScore?.visitClub?.teamLogo,
                    awayTeamResult = newScoresData?.awayScore ?: gameScore?.liveScore?.awayScore,
                    awayGoals = if (newStatsData?.liveStats?.away?.goals == null)
                        liveStats?.liveStats?.away?.connectScorersWithGoals(liveStats?.awayTeam?.starting, liveStats?.awayTeam?.bench)
                    else
                        newStatsData.liveStats.away.connectScorersWithGoals(liveStats?.awayTeam?.starting, liveStats?.awayTeam?.bench),
                    timeRemaining = if (isLive) newScoresData?.timeRemaining ?: gameScore?.liveScore?.timeRemaining else gameScore?.timeKickOff() ?: "00:00",
                    gameEnded = newScoresData?.quarterNumber?.equals("GameEnded", ignoreCase = true)?: gameScore?.liveScore?.quarterNumber?.equals("GameEnded", ignoreCase = true),
                    status = if (isLive) "LIVE" else "COUNTDOWN TO KICK OFF"
                )

                // Only the match stats can come from the pushed data; team colours are always
                // taken from the held response.
                val stats =  StatsCellData(
                    homeColor = liveStats?.homeTeam?.color,
                    homeMatchStats = newStatsData?.liveStats?.home?.matchStats ?: liveStats?.liveStats?.home?.matchStats,
                    awayColor = liveStats?.awayTeam?.color,
                    awayMatchStats = newStatsData?.liveStats?.away?.matchStats ?: liveStats?.liveStats?.away?.matchStats
                )

                // Logos are reused from the result cell, so they also come only from the held game
                // score. For substitutions, the whole side object is chosen: a non-null pushed
                // side is used as it is, whereas goals fall back whenever only the pushed goals
                // field is null.
                val lineUp =  StartingLineupsCellData(
                    homeTeamLogo = result.homeTeamLogoUrl,
                    homeTeamAbbrev = liveStats?.homeTeam?.teamAbbrev,
                    awayTeamLogo = result.awayTeamLogoUrl,
                    awayTeamAbbrev = liveStats?.awayTeam?.teamAbbrev,
                    homeStarting = liveStats?.homeTeam?.connectCardsToStarting(newStatsData?.liveStats?.home?.cards ?: liveStats?.liveStats?.home?.cards),
                    homeSubstitutions = (newStatsData?.liveStats?.home ?: liveStats?.liveStats?.home)?.connectPlayersWithSubstitutions(
                        liveStats?.homeTeam?.starting, liveStats?.homeTeam?.bench, newStatsData?.liveStats?.home?.cards ?: liveStats?.liveStats?.home?.cards),
                    awayStarting = liveStats?.awayTeam?.connectCardsToStarting(newStatsData?.liveStats?.away?.cards ?: liveStats?.liveStats?.away?.cards),
                    awaySubstitutions = (newStatsData?.liveStats?.away ?: liveStats?.liveStats?.away)?.connectPlayersWithSubstitutions(
                        liveStats?.awayTeam?.starting, liveStats?.awayTeam?.bench, newStatsData?.liveStats?.away?.cards ?: liveStats?.liveStats?.away?.cards)
                )

                // Cards are picked the same way as for the lineup cell, so a player's cards match
                // across both cells.
                val bench =  BenchCellData(
                    homeTeamLogo = result.homeTeamLogoUrl,
                    homeTeamAbbrev = liveStats?.homeTeam?.teamAbbrev,
                    awayTeamLogo = result.awayTeamLogoUrl,
                    awayTeamAbbrev = liveStats?.awayTeam?.teamAbbrev,
                    homeBench = liveStats?.homeTeam?.connectCardsToBench(newStatsData?.liveStats?.home?.cards ?: liveStats?.liveStats?.home?.cards),
                    awayBench = liveStats?.awayTeam?.connectCardsToBench(newStatsData?.liveStats?.away?.cards ?: liveStats?.liveStats?.away?.cards)
                )

                // Switches to the main thread so the adapter is refreshed there, whichever
                // dispatcher built the cell data.
                withContext(Dispatchers.Main){
                    adapter.refreshData(result, stats, lineUp, bench)
                }
            }
            null
        }
        // Registration happens only once a view exists, matching the removal in onDestroyView.
        liveSocketHelper?.addListener(liveSocketListener)
    }

    override fun onDestroyView() {
        // Each view adds its listener, so each takes it away again; none runs after the screen
        // is gone.
        liveSocketHelper?.removeListener(liveSocketListener)
        // The listener is removed before the base class tears down the view.
        super.onDestroyView()
    }
}
