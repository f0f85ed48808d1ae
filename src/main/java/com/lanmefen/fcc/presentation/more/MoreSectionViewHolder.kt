/*
 * Binds one section: its title through data binding, and its entries into a nested grid whose
 * columns and span sizes depend on the entry count. Each holder keeps its own adapter and layout
 * manager across binds.
 */
package com.lanmefen.fcc.presentation.more

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.databinding.CellMoreSectionBinding

import kotlin.math.min

internal class MoreSectionViewHolder(
    private val binding: CellMoreSectionBinding,
    deepLinkListener: ((link: String, requiresAuth: Boolean) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    private val adapter =
        MoreSectionAdapter().apply {
            this.deepLinkListener = deepLinkListener
        }

    private val manager = GridLayoutManager(binding.sectionItems.context, 6)

    init {
        binding.sectionItems.layoutManager = manager
        binding.sectionItems.adapter = adapter
        // With five entries and six columns, items 0 to 2 take two columns each and items 3 and 4
        // take three each, filling two rows; other counts give one column per item.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.itemCount == 5) {
                    val count = adapter.itemCount
                    when (count % 3) {
                        1 -> {
                            if (position == count - 1) {
                                6
                            } else {
                                2
                            }
                        }
                        2 -> {
                            if (position >= count - 2) {
                                // we want to keep the last two items centered
                                3
                            } else {
                                2
                            }
                        }
                        else -> 2
                    }
                } else {
                    1
                }
            }
        }
    }

    internal fun bind(item: MoreSectionItem, unreadMessageCount: Int) {
        binding.item = item
        binding.executePendingBindings()
        // Five entries get six columns; otherwise up to four, e.g. two entries give two and seven
        // give four.
        manager.spanCount = if (item.items.size == 5) 6 else min(item.items.size, 4).coerceAtLeast(1)
        // Section and count are set before data, whose setter triggers the rebind that reads them.
        adapter.section = item.title
        adapter.unreadMessageCount = unreadMessageCount
        adapter.data = item.items
    }
}
