/*
 * Shows the tickets menu as a list loaded from the menu service, and opens a tapped item as an
 * in-app deep link or, when it has a web address, in a Custom Tab. Loading runs on the main
 * dispatcher between showProgress and hideProgress. On success the data is set, then a one-shot
 * layout listener waits for the list to get a height before the tutorial step. The tutorial points
 * at the row tagged "MY TICKETS" only while TutorialHelper reports it unseen. Tapping it hides it
 * and records it as seen.
 */
package com.lanmefen.fcc.presentation.tickets

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanmefen.fcc.R
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.network.ErrorResponse
import com.lanmefen.fcc.network.SuccessResponse
import com.lanmefen.fcc.presentation.BaseMenuItemCellAdapter
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.utils.analytics.Tracker
import com.lanmefen.fcc.utils.analytics.TrackerEvents
import com.lanmefen.fcc.utils.helpers.TutorialHelper
import com.lanmefen.fcc.utils.helpers.TutorialTypes
import com.lanmefen.fcc.widgets.TutorialView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TicketsFragment : FCCBaseFragment() {
    override fun tag(): String = TicketsFragment::class.java.simpleName

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tickets, container, false)
    }

    /**
     * The click handler tracks each non-null item, with an empty title when the title is null,
     * before choosing where to go.
     */
    val adapter = BaseMenuItemCellAdapter {
        // Tracking Tickets selection
        it?.let {
            Tracker.track(TrackerEvents.FCCTicketsHome(it.subMenuId, it.title ?: ""))
        }
        // A null item or a null or blank webUrl takes the deep-link path, so handleDeepLink can
        // receive null.
        if (it?.webUrl.isNullOrBlank()) {
            // Deep link
            handleDeepLink(it?.getCheckedDeepLink())
        } else {
            // Web
            activity?.let { activity ->
                CustomTabsIntent.Builder()
                    .setToolbarColor(ContextCompat.getColor(activity, R.color.dark_blue))
                    .setShowTitle(false)
                    .setExitAnimations(activity, R.anim.slide_from_left, R.anim.slide_to_right)
                    .setStartAnimations(activity, R.anim.slide_from_right, R.anim.slide_to_left)
                    .build()
                    .apply {
                        // This branch is reached only with a non-blank webUrl, so the URL is
                        // launched whenever an activity is attached.
                        it?.webUrl?.let { webUrl ->
                            launchUrl(activity, Uri.parse(webUrl))
                        }
                    }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Track bottom bar selection
        Tracker.track(TrackerEvents.FCCBottomNavigationTicketsEvent())

        // The adapter is attached before loading, so the list exists even when the request fails.
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter

        showProgress()
        launch(Dispatchers.Main) {
            // A null menuCore makes the result null, which falls to the empty else branch.
            val result = CoreConfig.menuCore?.getTicketsMenuItems()
            when (result) {
                is SuccessResponse -> {
                    adapter.data = result.responseData

                    //create tutorial
                    val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
                    recycler.let {
                        val observer = it.viewTreeObserver
                        // The listener removes itself at the first layout with a nonzero height,
                        // so showTutorial runs once instead of on every layout pass.
                        observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                if (it.measuredHeight > 0) {
                                    observer.removeOnGlobalLayoutListener(this)
                                    showTutorial()
                                }
                            }
                        })
                    }
                }
                is ErrorResponse -> {

                }
                else -> {}
            }
            // Reached after every branch, so the progress indicator is hidden on success, error or
            // null.
            hideProgress()
        }
    }

    private fun showTutorial() {
        activity?.let { activity ->
            val tutorialView = activity.findViewById<TutorialView>(R.id.tickets_tutorial)

            // checkTutorial returns false until saveTutorial has recorded TICKETS.
            if (!TutorialHelper.checkTutorial(activity, TutorialTypes.TICKETS)) {
                // find the view to be poined at.
                val find = requireView().findViewById<RecyclerView>(R.id.recycler)
                // If no visible row carries this tag, no pointer is shown, but the overlay still
                // gets its click listener.
                val tag = find.findViewWithTag<View>("MY TICKETS")
                if (tag != null) {
                    tag.let {
                        // The tagged row may not be measured yet, so showing waits for a layout
                        // pass that gives it a height.
                        val observer = tag.viewTreeObserver
                        observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                if (tag.measuredHeight > 0) {
                                    observer.removeOnGlobalLayoutListener(this)
                                    tutorialView?.show(tag)
                                }
                            }
                        })
                    }
                }

                tutorialView?.setOnClickListener {
                    tutorialView.visibility = View.GONE
                    TutorialHelper.saveTutorial(activity, TutorialTypes.TICKETS)
                }
            } else {
                // Once the tutorial has been seen, the overlay stays hidden every time the list
                // loads.
                tutorialView?.isVisible = false
            }
        }
    }

}
