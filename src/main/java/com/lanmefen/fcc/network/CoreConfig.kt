/*
 * Builds one shared set of service cores from a Context and hands them out through nullable
 * companion properties. Only the first call to initialize creates the instance, because the
 * AtomicBoolean getAndSet makes every later call do nothing, so the Context passed first is the
 * one kept. Each companion getter goes through getInstance, so every core reads as null until
 * initialize has run, and callers have to handle that null.
 */
package com.lanmefen.fcc.network

import android.content.Context

import com.lanmefen.fcc.network.identity.IdentityCore
import com.lanmefen.fcc.network.identity.IdentityManager
import com.lanmefen.fcc.network.inbox.InboxCore
import com.lanmefen.fcc.network.inbox.InboxManager
import com.lanmefen.fcc.network.live_score.LiveScoreCore
import com.lanmefen.fcc.network.live_score.LiveScoreManager
import com.lanmefen.fcc.network.menu.MenuCore
import com.lanmefen.fcc.network.menu.MenuManager
import com.lanmefen.fcc.network.sports.SportsCore
import com.lanmefen.fcc.network.sports.SportsManager
import com.lanmefen.fcc.network.story.EosStoryCore
import com.lanmefen.fcc.network.story.EosStoryManager
import com.lanmefen.fcc.network.story.StoryCore
import com.lanmefen.fcc.network.story.StoryManager
import com.lanmefen.fcc.network.venue.VenueCore
import com.lanmefen.fcc.network.venue.VenueManager

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds one instance of each service core. It is built once by initialize and read only through
 * the companion properties.
 */
class CoreConfig private constructor(context: Context) {
    /**
     * Every field is built in the constructor, so all the managers are created together when
     * initialize runs, not on first use.
     */
    var identityManager: IdentityCore = IdentityManager(context)
    var moreManager: MenuCore = MenuManager(context)
    var storyManager: StoryCore = StoryManager()
    var eosStoryManager: EosStoryCore = EosStoryManager()
    var sportsManager: SportsCore = SportsManager(context)
    var inboxManager: InboxCore = InboxManager(context)
    var venueManager: VenueCore = VenueManager(context)
    /**
     * Unlike the other fields, this one is typed as the concrete class, but liveScoreCore still
     * exposes it as LiveScoreCore.
     */
    var liveScoreManager: LiveScoreManager = LiveScoreManager(context)

    companion object {
        private lateinit var INSTANCE: CoreConfig
        // This flag is kept apart from INSTANCE and becomes true before the constructor runs.
        private val isInitialized = AtomicBoolean()

        // INSTANCE is lateinit, so before initialize the getters give null.
        private fun getInstance(): CoreConfig? {
            return if (this::INSTANCE.isInitialized) INSTANCE else null
        }

        val identityCore: IdentityCore? get() = getInstance()?.identityManager
        val menuCore: MenuCore? get() = getInstance()?.moreManager
        val storyCore: StoryCore? get() = getInstance()?.storyManager
        val eosStoryCore: EosStoryCore? get() = getInstance()?.eosStoryManager
        val liveScoreCore: LiveScoreCore? get() = getInstance()?.liveScoreManager
        val sportsCore: SportsCore? get() = getInstance()?.sportsManager
        val inboxCore: InboxCore? get() = getInstance()?.inboxManager
        val venueCore: VenueCore? get() = getInstance()?.venueManager

        fun initialize(context: Context) {
            // getAndSet returns the old value, so only the first caller sees false. If the
            // constructor throws, the flag stays true while INSTANCE stays unset, and the getters
            // keep giving null.
            if (!isInitialized.getAndSet(true))
                INSTANCE = CoreConfig(context)
        }

    }

}
