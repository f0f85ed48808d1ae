/*
 * Renders one menu entry through data binding and handles taps on its image. A tap reads the entry
 * last passed to bind and logs an analytics event chosen by the section name given at creation. It
 * then hands the entry's deep link and sign-up flag to the listener. The move methods set the
 * image's horizontal bias within its container, and the adapter calls one of them on every bind.
 */
package com.lanmefen.fcc.presentation.more

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.R
import com.lanmefen.fcc.databinding.CellMoreSectionItemBinding
import com.lanmefen.fcc.model.MenuItem
import com.lanmefen.fcc.utils.analytics.Tracker
import com.lanmefen.fcc.utils.analytics.TrackerEvents

internal class MoreSectionItemViewHolder(
    private val binding: CellMoreSectionItemBinding,
    listener: ((link: String, requiresAuth: Boolean) -> Unit)?,
    section: String
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Before any bind the bound item is null, so a tap does nothing.
        binding.image.setOnClickListener {
            binding.item?.let { item ->
                when (section) {
                    MoreSectionNames.FC_CINCINNATI -> Tracker.track(
                        TrackerEvents.FCCMoreFCC(
                            item.subMenuId,
                            item.title ?: ""
                        )
                    )
                    MoreSectionNames.FOLLOW_US -> Tracker.track(
                        TrackerEvents.FCCMoreFollow(
                            item.subMenuId,
                            item.title ?: ""
                        )
                    )
                    MoreSectionNames.WEST_END_STADIUM -> Tracker.track(
                        TrackerEvents.FCCMoreWestEndStadium(
                            item.subMenuId,
                            item.title ?: ""
                        )
                    )
                    MoreSectionNames.ACADEMY -> Tracker.track(
                        TrackerEvents.FCCMoreAcademy(
                            item.subMenuId,
                            item.title ?: ""
                        )
                    )
                    MoreSectionNames.MAJOR_LEAGUE_SOCCER -> Tracker.track(
                        TrackerEvents.FCCMoreMajorLeague(
                            item.subMenuId,
                            item.title ?: ""
                        )
                    )
                    MoreSectionNames.PROFILE -> Tracker.track(
                        TrackerEvents.FCCMoreProfile(
                            item.subMenuId,
                            item.title ?: ""
                        )
                    )
                    MoreSectionNames.MATCHDAY -> Tracker.track(
                        TrackerEvents.FCCMoreMatchDay(
                            item.subMenuId,
                            item.title ?: ""
                        )
                    )
                    MoreSectionNames.COMMUNITY -> Tracker.track(
                        TrackerEvents.FCCMoreCommunity(
                            item.subMenuId,
                            item.title ?: ""
                        )
                    )
                }
                // Runs after tracking, and is skipped when no listener was given at creation.
                listener?.let {
                    it(item.getCheckedDeepLink(), item.isSignUpRequired)
                }
            }
        }
    }

    internal fun bind(item: MenuItem?, unreadCount: Int) {
        itemView.tag = item?.title
        binding.item = item
        binding.counter = unreadCount
        // Applies the bindings now rather than on the next frame, so a recycled view shows the new
        // entry before it is laid out.
        binding.executePendingBindings()
    }

    fun moveToEnd() {
        // Starts from the container's current constraints so only the image's bias changes; bias 1
        // pushes the image to the end edge.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.container)
        constraintSet.setHorizontalBias(R.id.image, 1f)
        constraintSet.applyTo(binding.container)
    }

    fun moveToStart() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.container)
        // Bias 0 pins the image to the start edge.
        constraintSet.setHorizontalBias(R.id.image, 0f)
        constraintSet.applyTo(binding.container)
    }

    fun moveToCenter() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.container)
        // Bias 0.5 centres the image between its constraints.
        constraintSet.setHorizontalBias(R.id.image, .5f)
        constraintSet.applyTo(binding.container)
    }

}
