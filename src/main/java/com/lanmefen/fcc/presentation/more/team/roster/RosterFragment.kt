/*
 * Shows the team roster in a RecyclerView and loads it from the sports core on the IO dispatcher.
 * The result goes into a LiveData whose observer hands it to the adapter. The observer is attached
 * in onResume and removed in onPause, so updates reach the list only while the fragment is
 * resumed. A non-empty result is also stored in DataCache, and row taps go to handleDeepLink.
 */
package com.lanmefen.fcc.presentation.more.team.roster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.R
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.utils.DataCache
import com.lanmefen.fcc.utils.analytics.Tracker
import com.lanmefen.fcc.utils.analytics.TrackerEvents

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RosterFragment : FCCBaseFragment() {

    override fun tag() = RosterFragment::class.java.simpleName

    private val teamLiveData = MutableLiveData<List<IPlayer>>()

    private val liveDataObserver = Observer<List<IPlayer>> { result ->
        adapter.data = result
    }

    private val adapter by lazy {
        RosterAdapter(::handleDeepLink)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_roster, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Tracker.track(TrackerEvents.FCCTeamTab("Players"))
        view.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<RecyclerView>(R.id.recycler)?.adapter = adapter
        // Loads only when no list or an empty list is held, so an empty result is fetched again on
        // each resume.
        if (teamLiveData.value == null || teamLiveData.value?.size == 0) {
            showProgress()
            launch(Dispatchers.IO) {
                val list = CoreConfig.sportsCore?.getRoster()
                withContext(Dispatchers.Main) {
                    // A null roster becomes an empty list, so the observer still runs and the rows
                    // are cleared.
                    teamLiveData.value = list ?: mutableListOf()
                    if (list?.isNotEmpty() == true) {
                        DataCache.players = list
                    }
                    hideProgress()
                }
            }
        }
        // Observing delivers a value that is already held, so resuming with a loaded list refills
        // the adapter without fetching.
        teamLiveData.observe(this, liveDataObserver)
    }

    override fun onPause() {
        super.onPause()
        teamLiveData.removeObserver(liveDataObserver)
    }
}
