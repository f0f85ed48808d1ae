/*
 * Process-wide in-memory store of the signed-in profile, login flags, home-screen ads and stories,
 * and the player list. Assigning a new player list pushes it to every registered listener.
 */
package com.lanmefen.fcc.utils

import com.lanmefen.fcc.model.MenuItem
import com.lanmefen.fcc.model.VenueStory
import com.lanmefen.fcc.model.player.Player
import com.lanmefen.fcc.model.user.IdentityUserObjectLocal

import kotlin.properties.Delegates

object DataCache {
    var profile: IdentityUserObjectLocal? = null

    var anonymousUser = false
    var loggedInWithFB = false

    val homeAdList = ArrayList<MenuItem>()
    val homeStoryList = ArrayList<VenueStory>()

    val playerListChangeListeners: MutableList<(List<Player>)->Unit> = ArrayList()
    /**
     * Only reassignment notifies listeners, in registration order; changing a list already
     * assigned sends nothing.
     */
    var players: List<Player> by Delegates.observable(ArrayList<Player>(),{_,_,new->
        playerListChangeListeners.forEach{
            it.invoke(new)
        }
    })
}
