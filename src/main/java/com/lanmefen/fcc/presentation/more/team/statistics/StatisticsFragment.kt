/*
 * Shows a team's season statistics screen as a grid list of leader tiles followed by full-width
 * stat rows. On resume it loads TeamStats into a LiveData if none is held yet, and an observer
 * rebuilds the row list whenever that value changes. A DataCache player-list listener triggers the
 * same rebuild, so leader thumbnails can pick up cached player images. The observer is attached
 * from onResume to onPause, and the player listener stays registered until onDestroy.
 */
package com.lanmefen.fcc.presentation.more.team.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.R
import com.lanmefen.fcc.model.player.Player
import com.lanmefen.fcc.model.statistics.TeamStats
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.presentation.more.team.statistics.models.SectionHolder
import com.lanmefen.fcc.presentation.more.team.statistics.models.StatHeader
import com.lanmefen.fcc.presentation.more.team.statistics.models.StatModel
import com.lanmefen.fcc.utils.DataCache
import com.lanmefen.fcc.utils.analytics.Tracker
import com.lanmefen.fcc.utils.analytics.TrackerEvents

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StatisticsFragment : FCCBaseFragment() {
    override fun tag() = StatisticsFragment::class.java.simpleName

    private val adapter = FCCStatisticAdapter()
    /**
     * This also acts as a cache: a non-null value skips the reload in onResume.
     */
    var statsLiveData = MutableLiveData<TeamStats>()
    private val liveDataObserver: Observer<TeamStats> = Observer {
        populate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_statistics, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Tracker.track(TrackerEvents.FCCTeamTab("Statistics"))
        // Each row has three spans. Leader cells take one span, so they sit three to a row, while
        // section names, headers and player rows take all three and fill the width.
        val layoutManager = GridLayoutManager(activity, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.getItemViewType(position) == R.layout.cell_fcc_statistic_leader) {
                        1
                    } else {
                        3
                    }
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.statistics_list).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.statistics_list).adapter = adapter
    }

    override fun onResume() {
        super.onResume()

        if (statsLiveData.value == null) {
            if (isVisible) {
                showProgress()
            }

            // The block switches straight to the main thread, so getTeamStats runs on Main and the
            // value is set there, where setValue must be called. A null sportsCore leaves the
            // value null, so the next resume tries again.
            launch(Dispatchers.IO) {

                withContext(Dispatchers.Main) {
                    statsLiveData.value = CoreConfig.sportsCore?.getTeamStats()
                    hideProgress()
                }
            }

            // The listener is registered only on the loading path, that is, when no stats are held
            // yet.
            DataCache.playerListChangeListeners.add(playersChanged)
        }

        // The fragment is the lifecycle owner. LiveData delivers the current value to the observer
        // if one is already set, so a resumed screen repopulates without reloading.
        statsLiveData.observe(this, liveDataObserver)
    }

    override fun onPause() {
        super.onPause()

        statsLiveData.removeObserver(liveDataObserver)
    }

    override fun onDestroy() {
        super.onDestroy()

        DataCache.playerListChangeListeners.remove(playersChanged)
    }

    private var playersChanged: (players: List<Player>) -> Unit = {
        populate()
    }

    /**
     * Rebuilds the whole list in this order: a "SEASON LEADERS" section, the leaders, a "SEASON
     * STATS" section, a StatHeader, then the offence rows. With no stats loaded the list is empty,
     * which clears the adapter. For example, 2 leaders and 5 offence rows give 10 items.
     */
    private fun populate() {
        val statModelList = mutableListOf<StatModel>()

        statsLiveData.value?.let { teamStats ->
            statModelList.add(SectionHolder("SEASON LEADERS"))

            if (teamStats.leaders.isNotEmpty()) {
                teamStats.leaders.forEach {
                    // StatLeaders carry only a profile id, so look the player up in the cache
                    val player = DataCache.players.firstOrNull { player -> player.id_2?.toString() == it.profileId }

                    // A leader matches when a cached player's id_2, as a string, equals its
                    // profileId, and the first match wins.
                    if (player == null) {
                        it.thumbnailImageNameV2 = it.thumbnailImageNameV2
                    } else {
                        // The cached image replaces the leader's own image only when it is
                        // non-null. This mutates the objects held in statsLiveData, so later
                        // rebuilds keep the change.
                        it.thumbnailImageNameV2 = player.thumbnailImage ?: it.thumbnailImageNameV2
                    }
                }
                statModelList.addAll(teamStats.leaders)
            }

            statModelList.add(SectionHolder("SEASON STATS"))
            statModelList.add(StatHeader())

            if (teamStats.offence.isNotEmpty()) {
                statModelList.addAll(teamStats.offence)
            }
        }

        adapter.data = statModelList
    }
}
