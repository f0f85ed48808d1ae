/*
 * Feeds a RecyclerView home feed made of mixed IListItem rows. getItemViewType picks a layout id
 * for each row, and onCreateViewHolder turns that id into the matching view holder, passing in the
 * click callbacks set on the adapter. New lists come in through the data setter, which diffs them
 * with HomeDiffCallback and copies them into the one list the adapter holds. After that,
 * updateScore and the rating-step callback change single rows by notifying their positions. The
 * payload form of onBindViewHolder routes those updates: score payloads go to the game banner, and
 * the current rating step goes to the rating cell.
 */
package com.lanmefen.fcc.presentation.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.alnovex.emvenue.model.EmkitLiveScoreResponse
import com.lanmefen.fcc.R
import com.lanmefen.fcc.databinding.CellAppRatingsEncouragementBinding
import com.lanmefen.fcc.databinding.CellGameLiveBinding
import com.lanmefen.fcc.databinding.CellHomeAdBinding
import com.lanmefen.fcc.databinding.CellStoryBinding
import com.lanmefen.fcc.model.GameScore
import com.lanmefen.fcc.model.IListItem
import com.lanmefen.fcc.model.LiveStatsWrapper
import com.lanmefen.fcc.model.MenuItem
import com.lanmefen.fcc.model.VenueStory
import com.lanmefen.fcc.presentation.home.rating.CellAppRatingViewHolder
import com.lanmefen.fcc.presentation.home.rating.RatingActionListener
import com.lanmefen.fcc.presentation.home.rating.RatingTile
import com.lanmefen.fcc.utils.AdListItem
import com.lanmefen.fcc.utils.extensions.setGameScore

class HomeAdapter internal constructor(private val homeListener: IHome?) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * This and the callbacks below are read only when onCreateViewHolder builds a holder, which
     * receives the value held at that moment. Reassigning one later reaches only holders created
     * afterwards.
     */
    var onTicketClickListener: ((deepLink: String) -> Unit)? = null

    var onPreviewClickListener: ((scoreResponse: EmkitLiveScoreResponse?) -> Unit)? = null

    var onTuneInClickListener: ((scoreResponse: EmkitLiveScoreResponse?) -> Unit)? = null

    var onDeepLinkListener: ((link: String, isGameLink: Boolean) -> Unit)? = null

    var onLiveStatsClickListener: ((link: String) -> Unit)? = null

    var ratingActionListener: RatingActionListener? = null

    /**
     * The adapter keeps this same list instance and copies new contents into it, so callers' lists
     * are never held. The list read from here and handed back after an edit is already in place.
     */
    var data: ArrayList<IListItem>? = ArrayList()
        set(value) {
            // With the same instance, clear() followed by addAll() from itself would leave the
            // list empty, and a diff against itself finds nothing. So a full refresh is issued
            // instead.
            if (value === field) {
                notifyDataSetChanged()
                return
            }
            // The diff must run before field is cleared because it reads the old contents.
            // Example: old [A, B] and new [A, C, B] dispatch one insertion at position 1.
            val diffResult = DiffUtil.calculateDiff(HomeDiffCallback(
                    field,
                    value)
                                                   )
            // field is never reassigned, so assigning null just empties this list, and the diff
            // reports every old row as removed.
            field?.clear()
            if (value != null) {
                field?.addAll(value)
            }
            // Updates are dispatched only after the new contents are in place, so any rebind they
            // trigger reads the new items.
            diffResult.dispatchUpdatesTo(this)
        }

    private var gameScore: GameScore? = null

    /**
     * Written by onRatingStepChange and read whenever the rating cell is bound, so the step
     * outlives view recycling.
     */
    private var ratingCellStep: CellAppRatingViewHolder.RATING_STEP = CellAppRatingViewHolder.RATING_STEP.MAIN // initially

    /**
     * Each rating holder gets this callback and reports its step changes through it.
     */
    private var onRatingStepChange: (CellAppRatingViewHolder.RATING_STEP) -> Unit = { ratingCellStep ->
        this@HomeAdapter.ratingCellStep = ratingCellStep

        if (this@HomeAdapter.ratingCellStep == CellAppRatingViewHolder.RATING_STEP.HIDDEN) {
            // force cell to be removed from list and adapter
            val indexOfRatingTile = data?.indexOfFirst { it is RatingTile }

            // indexOfFirst gives -1 when no tile exists. Example: a tile at 3 is removed and the
            // rows after it shift up by one.
            if (indexOfRatingTile != null && indexOfRatingTile >= 0) {
                data?.removeAt(indexOfRatingTile)
                notifyItemRemoved(indexOfRatingTile)
            }
            // Called even when no tile was found in the list.
            ratingActionListener?.markAsDone()
        } else {
            val indexOfRatingTile = data?.indexOfFirst { it is RatingTile }
            indexOfRatingTile?.let {
                if (it >= 0) {
                    // No payload is sent, so the payload bind reaches the CellAppRatingViewHolder
                    // branch and shows the new step.
                    notifyItemChanged(it)
                }
            }
        }
    }

    /**
     * Layout ids double as view types so onCreateViewHolder can branch on them. Unknown items give
     * -1 and get a story cell with no click handler.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data?.get(position)) {
            is LiveStatsWrapper -> R.layout.widget_game_banner
            is VenueStory -> R.layout.cell_story
            is MenuItem -> R.layout.cell_home_ad
            is AdListItem -> R.layout.cell_google_ad
            is RatingTile -> R.layout.cell_app_ratings_encouragement
            else -> -1
        }
    }

    fun updateScore(score: GameScore) {
        gameScore = score

        // The score is applied to the item only when the first row is a LiveStatsWrapper, so later
        // full binds of that row also show it.
        val scoreData = data?.getOrNull(0) as? LiveStatsWrapper

        if (scoreData != null) {
            (scoreData as EmkitLiveScoreResponse).setGameScore(gameScore)
        }

        // The score is sent as a payload so the banner can refresh only its score. Position 0 is
        // notified whatever row sits there.
        notifyItemChanged(0, score)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {


        return when (viewType) {
            R.layout.cell_app_ratings_encouragement -> {
                val binding = CellAppRatingsEncouragementBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                                                                        )

                CellAppRatingViewHolder(binding, ratingActionListener, onRatingStepChange)
            }

            R.layout.cell_google_ad -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.cell_google_ad, parent, false)
                CellAdViewHolder(view)
            }

            R.layout.cell_home_ad -> {
                val binding = CellHomeAdBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)
                // Taps are forwarded to homeListener and dropped when it is null.
                CellHomeAdViewHolder(
                        binding, { homeListener?.onTopAdClicked(it) }
                                    )
            }

            R.layout.cell_story -> {
                val binding = CellStoryBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)

                CellStoryViewHolder(
                        binding, { homeListener?.onStoryClicked(it) }
                                   )
            }

            R.layout.widget_game_banner -> {
                val binding = CellGameLiveBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                                                         )

                CellGameBannerViewHolder(
                        binding,
                        onTicketClickListener,
                        onPreviewClickListener,
                        onTuneInClickListener,
                        onDeepLinkListener,
                        onLiveStatsClickListener)
            }

            else -> {
                val binding = CellStoryBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)

                CellStoryViewHolder(
                        binding, null)
            }
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    /**
     * Full bind. Only banner, story and home-ad holders get data here, and other holders are left
     * as they are. The payload version reaches this method through super.
     */
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder is CellGameBannerViewHolder) {
            val scoreItem = data?.get(position)
            if (scoreItem is LiveStatsWrapper) {
                holder.bind(scoreItem)
            }
        }

        if (holder is CellStoryViewHolder) {
            val storyItem = data?.get(position)
            if (storyItem is VenueStory) {
                holder.bind(storyItem)
            }
        }

        if (holder is CellHomeAdViewHolder) {
            val adItem = data?.get(position)
            if (adItem is MenuItem) {
                holder.bind(adItem)
            }
        }
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list asks for a full rebind.
        if (holder is CellGameBannerViewHolder && payloads.isNotEmpty()) {
            // RecyclerView may merge several payloads, and only the first is read.
            val payloadScore = payloads.firstOrNull() as? GameScore

            if (payloadScore != null) {
                holder.bind(payloadScore)
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        } else if (holder is CellAppRatingViewHolder) {
            // The rating cell is bound only here, always from the adapter's stored step, whatever
            // the payloads hold.
            holder.bind(ratingCellStep)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
