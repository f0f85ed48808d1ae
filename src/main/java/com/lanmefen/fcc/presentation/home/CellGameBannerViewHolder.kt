/*
 * Holds a live game row and hands the optional click callbacks to the row's game view, which
 * raises them itself. Each bind overload passes one kind of data item to the view.
 */
package com.lanmefen.fcc.presentation.home

import androidx.recyclerview.widget.RecyclerView

import com.alnovex.emvenue.model.EmkitLiveScoreResponse
import com.lanmefen.fcc.databinding.CellGameLiveBinding
import com.lanmefen.fcc.model.GameScore
import com.lanmefen.fcc.model.LiveStatsWrapper

class CellGameBannerViewHolder(
        val binding: CellGameLiveBinding,
        var onTicketClickListener: ((url: String) -> Unit)? = null,
        var onPreviewClickListener: ((data: EmkitLiveScoreResponse) -> Unit)? = null,
        var onTuneInClickListener: ((data: EmkitLiveScoreResponse) -> Unit)? = null,
        var onDeepLinkClickListener: ((deeplinkUrl: String,hasWebUrl:Boolean) -> Unit)? = null,
        var onLiveStatsClickListener: ((data: String) -> Unit)? = null
) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * The callbacks are copied once at construction, so giving these holder properties new values
     * later does not change what the game view calls.
     */
    init {
        binding.gameView.onLiveStatsClick = onLiveStatsClickListener
        binding.gameView.onDeepLinkClick = onDeepLinkClickListener
        binding.gameView.onPreviewClick = onPreviewClickListener
        binding.gameView.onTicketClick = onTicketClickListener
        binding.gameView.onTuneInClick = onTuneInClickListener
    }

    /**
     * A null game is passed straight through to the view.
     */
    fun bind( game: LiveStatsWrapper?){
        binding.gameView.mGameDetails = game

    }

    fun bind( gameScore: GameScore){
        binding.gameView.mGameScore = gameScore
    }
}
