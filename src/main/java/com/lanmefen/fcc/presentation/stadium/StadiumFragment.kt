/*
 * Lists the stadium menu items and opens the deep link of whichever item is tapped. The adapter is
 * attached first, then a main-thread coroutine fetches the items and fills it, with progress shown
 * during the fetch.
 */
package com.lanmefen.fcc.presentation.stadium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanmefen.fcc.R
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.network.ErrorResponse
import com.lanmefen.fcc.network.SuccessResponse
import com.lanmefen.fcc.presentation.BaseMenuItemCellAdapter
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.utils.analytics.Tracker
import com.lanmefen.fcc.utils.analytics.TrackerEvents
import kotlinx.android.synthetic.main.fragment_stadium.view.recycler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StadiumFragment : FCCBaseFragment() {

    /**
     * A tap logs an event with the item's submenu id and title, using an empty string for a null
     * title, then passes the checked deep link on. A null item skips the event but still calls
     * handleDeepLink with null.
     */
    val adapter = BaseMenuItemCellAdapter {

        it?.let {
            Tracker.track(TrackerEvents.FCCStadiumEvent(it.subMenuId, it.title ?: ""))
        }

        handleDeepLink(it?.getCheckedDeepLink())

    }

    override fun tag(): String = StadiumFragment::class.java.simpleName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_stadium, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Tracker.track(TrackerEvents.FCCBottomNavigationStadiumEvent())

        view.recycler.adapter = adapter

        showProgress()

        launch(Dispatchers.Main) {
            // Only a success replaces adapter.data. An error, or a null result from a missing
            // menuCore, leaves the list unchanged.
            when (val response = CoreConfig.menuCore?.getStadiumMenuItems()) {
                is SuccessResponse -> {
                    adapter.data = response.responseData
                }
                is ErrorResponse -> {
                }

                else -> {}
            }
            // Placed after the when, so progress is hidden whatever the fetch returned.
            hideProgress()
        }

    }


}
