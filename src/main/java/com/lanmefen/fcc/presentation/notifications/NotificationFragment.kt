/*
 * Shows notification categories as a list of switches and saves changes back through
 * CoreConfig.venueCore. loadData fetches the categories off the main thread and puts a synthetic
 * "MAIN" row first, whose state is whether every real category is enabled. It records each row's
 * starting state so the adapter's save button appears only while the current switches differ from
 * that baseline. Switch callbacks keep MAIN and the categories in step, and onSaveClicked sends
 * the non-MAIN states and resets the baseline when the update reports true.
 */
package com.lanmefen.fcc.presentation.notifications

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnovex.initv2.model.NotificationCategory
import com.alnovex.initv2.model.NotificationCategoryObject
import com.lanmefen.fcc.R
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.utils.analytics.Tracker
import com.lanmefen.fcc.utils.analytics.TrackerEvents
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationFragment : FCCBaseFragment() {

    override fun tag(): String = NotificationFragment::class.java.simpleName

    private var mNotificationsList: List<NotificationCategoryObject> = emptyList()

    /* Save states of switches we have using this structure, so we can disable save button if it is not needed (nothing is changed) */
    private var mStartSwitchesStates = BooleanArray(0)

    val mNotificationsAdapter = NotificationAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Index 0 is the MAIN row once loadData has run, so index is read as a position in
        // mNotificationsList, MAIN included.
        mNotificationsAdapter.onValueChanged = { notificationCategoryObject: NotificationCategoryObject?, boolean: Boolean, index: Int ->
            if (notificationCategoryObject?.key == "MAIN") {
                mNotificationsList.forEach { it.setEnabled(boolean) }
                mNotificationsAdapter.updateSwitchValues()
            } else {
                mNotificationsList[index].setEnabled(boolean)
                // MAIN is recomputed after each change. For example, with three categories on,
                // turning one off makes mainSwitchValue false, so row 0 turns off and only the
                // main switch is redrawn.
                if (mNotificationsList[0].isEnabled != mainSwitchValue(mNotificationsList)) {
                    mNotificationsList[0].setEnabled(mainSwitchValue(mNotificationsList))
                    mNotificationsAdapter.updateMainSwitch()
                }
            }
            mNotificationsAdapter.showSaveButton = areSwitchStatesTheSame().not()
        }

        mNotificationsAdapter.onSaveClicked = {
            sendData()
        }

        requireView().findViewById<RecyclerView>(R.id.notification_list).adapter = mNotificationsAdapter

        launch {
            loadData()
        }
    }

    suspend fun loadData() {
        showProgress()

        // A null venueCore or a null result both give an empty list.
        mNotificationsList = withContext(Dispatchers.IO) {
            CoreConfig.venueCore?.getNotificationsCategories()
        } ?: listOf()

        // MAIN is added only when categories exist, so an empty result shows no rows, not a lone
        // MAIN switch.
        if (mNotificationsList.isNotEmpty()) {
            val tempList: MutableList<NotificationCategoryObject> = mNotificationsList.toMutableList()
            tempList.add(0, NotificationCategoryObject().also {
                it.setEnabled(mainSwitchValue(mNotificationsList))
                it.value = "ALL NOTIFICATIONS"
                it.key = "MAIN"
            })
            mNotificationsList = tempList
        }

        // The array is sized after MAIN is inserted, so its indices match mNotificationsList
        // positions, row 0 included.
        mStartSwitchesStates = BooleanArray(mNotificationsList.size)
        initStartStateArray()

        activity?.let { context ->
            view?.let { view ->
                val rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 51f, context.resources.displayMetrics).roundToInt()
                // The save row fills the view height left after every row at 51dp. For example, a
                // 1000px view at density 2 with four rows gives 1000 - 4 * 102 = 592px.
                val saveRowHeight = view.measuredHeight - mNotificationsList.size * rowHeight
                mNotificationsAdapter.saveCellHeight = saveRowHeight
            }
        }

        mNotificationsAdapter.notificationsList = mNotificationsList

        hideProgress()
    }

    // store initial values of switches, to check if we should enable save button.
    private fun initStartStateArray() {
        mNotificationsList.withIndex().forEach { indexObj ->
            mStartSwitchesStates[indexObj.index] = indexObj.value.isEnabled
        }
    }

    // check if current states for switches changed from initial or not.
    private fun areSwitchStatesTheSame(): Boolean {
        ((mStartSwitchesStates.indices)).forEach { i ->
            if (mStartSwitchesStates[i] != mNotificationsList[i].isEnabled) {
                return false
            }
        }
        return true
    }

    private fun mainSwitchValue(list: List<NotificationCategoryObject>): Boolean {
        // MAIN is excluded so its own state does not feed back into the result. On a list with no
        // other rows, all returns true.
        return list.filter { it.key != "MAIN" }
                .all { it.isEnabled }
    }

    /**
     * MAIN is dropped because it is not a real category. Each category's On or Off state is
     * tracked as a side effect of building the list.
     */
    private fun prepareListForEmkit(): List<NotificationCategory>? {
        val subItems: List<NotificationCategoryObject> = mNotificationsList.filter { it.key != "MAIN" }
        return subItems.map {
            Tracker.track(TrackerEvents.FCCSettingsNotification(it.key, if (it.isEnabled) "On" else "Off"))
            NotificationCategory(it.key, it.isEnabled)
        }.toMutableList()
    }

    private fun sendData() {
        showProgress()

        prepareListForEmkit()?.let { categories ->
            launch {
                val isUpdated = withContext(Dispatchers.Default) { CoreConfig.venueCore?.updateNotificationsCategories(categories) }
                // isUpdated is null when venueCore is null, and the comparison with true treats
                // that the same as a failed update.
                if (true == isUpdated) {
                    mNotificationsAdapter.showSaveButton = false
                    // After a successful save, the current states become the new baseline, so the
                    // button stays hidden until a switch changes again.
                    initStartStateArray()
                }
            }
        }

        hideProgress()
    }

}
