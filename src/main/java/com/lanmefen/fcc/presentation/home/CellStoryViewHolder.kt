/*
 * Holds a story row bound through data binding; a tap passes the currently bound story to the
 * optional callback.
 */
package com.lanmefen.fcc.presentation.home

import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.databinding.CellStoryBinding
import com.lanmefen.fcc.model.VenueStory

class CellStoryViewHolder(val binding: CellStoryBinding, onClick: ((artefact: VenueStory) -> Unit)?) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener {
            binding.item?.let { onClick?.invoke(it) }
        }
    }

    fun bind(item: VenueStory) {
        binding.item = item
        // Applies the new item at once instead of on the next frame, so a reused row does not
        // briefly show its old story.
        binding.executePendingBindings()
    }
}
