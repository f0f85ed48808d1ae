/*
 * Pairs a section title, which also selects its tracking event, with its entries.
 */
package com.lanmefen.fcc.presentation.more

import com.lanmefen.fcc.model.MenuItem

internal data class MoreSectionItem(
    val title: String,
    val items: List<MenuItem>
)
