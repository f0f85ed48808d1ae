/*
 * Stores and reads one boolean flag, kept in a private preferences file, recording that the user
 * completed an app rating. With a null context the read returns false and the write does nothing.
 */
package com.lanmefen.fcc.utils.helpers.biometric

import android.content.Context
import android.content.SharedPreferences

object PreferenceHelper {
    private const val PREFERENCE_NAME = "FCC_preference_name"
    private const val APP_RATINGS_ENCOURAGEMENT = "app_rating_encouragement"

    fun didUserDoRating(context: Context?): Boolean {
        return if(context != null) {
            val prefs: SharedPreferences =context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE
            )

            prefs.getBoolean(APP_RATINGS_ENCOURAGEMENT, false)

        } else false
    }

    fun markRatingAsDone(context: Context?) {
        if(context != null) {
            val prefs = context!!.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
            val edit = prefs.edit()
            edit.putBoolean(APP_RATINGS_ENCOURAGEMENT, true)
            // apply updates the in-memory value at once and writes to disk in the background.
            edit.apply()
        }
    }
}
