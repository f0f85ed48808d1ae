/*
 * Reads and writes the favourite ids as one string set in a private preferences file. A save
 * replaces the whole set. Both directions copy the set with toSet, so callers never hold the
 * instance the preferences use.
 */
package com.belravel.nba.mobile.personalization

import android.content.Context

/**
 * The user's favourite players, kept on the device as a set of player ids in private
 * preferences. Favourites need no account, so one can always be added.
 */
object FavoritePlayersSingleton {
    const val PREFS_FILE_NAME = "favorite players preferences"
    const val PREF_FAVORITE_PLAYER_IDS = "favorite player ids"

    /**
     * Always true, with no limit on how many favourites are added.
     */
    fun canAddFavoritePlayer(context: Context): Boolean = true

    /** The saved ids, or null when none were ever saved. */
    fun getPrefsFavoritePlayerIds(context: Context): Collection<String>? =
        context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
            .getStringSet(PREF_FAVORITE_PLAYER_IDS, null)?.toSet()

    /**
     * apply writes to disk in the background but updates the in-memory values at once, so a read
     * right after this sees the new ids.
     */
    fun setPrefsFavoritePlayerIds(context: Context, ids: Collection<String>) {
        context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE).edit()
            .putStringSet(PREF_FAVORITE_PLAYER_IDS, ids.toSet())
            .apply()
    }
}
