/*
 * Receives story and top ad taps from home feed cells.
 */
package com.lanmefen.fcc.presentation.home

import com.lanmefen.fcc.model.MenuItem
import com.lanmefen.fcc.model.VenueStory

interface IHome {
    fun onStoryClicked(story: VenueStory)
    fun onTopAdClicked(menuItem: MenuItem)

}
