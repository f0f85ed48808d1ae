/*
 * Shows conference standings in a list, switching between the eastern and western tables with a
 * radio group. onResume loads the standing into conferenceLiveData only while it is still empty,
 * and observes it while the fragment is resumed; onPause removes the observer. Each new value and
 * each radio change runs populate, which sets the conference title and hands the matching team
 * list to the shared adapter.
 */
package com.lanmefen.fcc.presentation.more.team.standings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.R
import com.lanmefen.fcc.model.standing.Conference
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.utils.analytics.Tracker
import com.lanmefen.fcc.utils.analytics.TrackerEvents

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StandingsFragment : FCCBaseFragment() {

    private val adapter = StandingAdapter()
    /**
     * Starts on the eastern table; holds the checked radio button ID, which populate uses to pick
     * both title and list.
     */
    private var currentMode = R.id.eastern_mode


    override fun tag(): String {
        return StandingsFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fcc_standing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Tracker.track(TrackerEvents.FCCTeamTab("Standings"));

        // Each radio change records an analytics event and rebuilds the list from the stored
        // value, without loading again.
        requireView().findViewById<RadioGroup>(R.id.conference_group)
                .setOnCheckedChangeListener { _, checkedId ->
                    currentMode = checkedId
                    Tracker.track(TrackerEvents.FCCTeamStanding(if(currentMode ==  R.id.eastern_mode) "Eastern" else "Western"))
                    populate()
                }

        requireView().findViewById<RecyclerView>(R.id.standing_list).adapter = adapter
    }

    val conferenceLiveData = MutableLiveData<Conference?>()
    override fun onResume() {
        super.onResume()

        // Only an empty value triggers loading, so coming back to the fragment reuses the loaded
        // standing.
        if (conferenceLiveData.value == null) {
            showProgress()


            launch(Dispatchers.IO) {
                // The block switches to the main thread before calling getStanding and posting the
                // result with setValue, which must run on the main thread.
                withContext(Dispatchers.Main) {
                    val conference = CoreConfig.Companion.sportsCore?.getStanding()
                    conferenceLiveData.setValue(conference)
                    hideProgress()
                }

            }
        }
        // Observing while a value already exists delivers it right away, so populate runs on each
        // resume.
        conferenceLiveData.observe(this, liveDataObserver)
    }

    override fun onPause() {
        super.onPause()
        conferenceLiveData.removeObserver(liveDataObserver)
    }

    private val liveDataObserver = Observer<Conference?> {
        populate()
    }

    private fun populate() {

        val confName = when (currentMode) {
            R.id.eastern_mode -> getString(R.string.Eastern_Conference)
            R.id.western_mode -> getString(R.string.Western_Conference)
            else -> null
        }.orEmpty()

        adapter.confName = confName
        // With no loaded value yet, only the title changes and the adapter keeps its old list.
        conferenceLiveData.value?.let {
            adapter.data = when (currentMode) {
                R.id.eastern_mode -> it.easternConference
                R.id.western_mode -> it.westernConference
                else -> null
            }

        }
    }
}
