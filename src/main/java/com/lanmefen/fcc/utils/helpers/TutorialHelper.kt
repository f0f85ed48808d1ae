/*
 * Records whether each screen's tutorial has been completed, as boolean flags in one private
 * SharedPreferences file. checkTutorial reads a flag and saveTutorial sets it, and both map the
 * enum value to the same key.
 */
package com.lanmefen.fcc.utils.helpers

import android.content.Context
import android.content.SharedPreferences

object TutorialHelper {
    private const val TUTORIAL_PREFERENCES = "FCC_TUTORIAL_SHARED_PREFERENCES"
    private const val TUTORIAL_TICKETS_PREFERENCES = "FCC_TUTORIAL_TICKETS"
    private const val TUTORIAL_HOME_PREFERENCES = "FCC_TUTORIAL_HOME"
    private const val TUTORIAL_SETTINGS_PREFERENCES = "FCC_TUTORIAL_SETTINGS"


    /**
     * Returns false until saveTutorial has run for this type, because a key that was never written
     * falls back to false.
     */
    fun checkTutorial(context: Context, type: TutorialTypes): Boolean {
        val settingsPreferences: SharedPreferences =
            context.getSharedPreferences(TUTORIAL_PREFERENCES, Context.MODE_PRIVATE)

        // This mapping must stay in step with the one in saveTutorial, or a saved flag would never
        // be read back.
        val key = when (type) {
            TutorialTypes.HOME -> TUTORIAL_HOME_PREFERENCES
            TutorialTypes.TICKETS -> TUTORIAL_TICKETS_PREFERENCES
            TutorialTypes.SETTINGS -> TUTORIAL_SETTINGS_PREFERENCES
        }

        return settingsPreferences.getBoolean(key, false)
    }

    fun saveTutorial(context: Context, type: TutorialTypes) {
        val settingsPreferences: SharedPreferences =
            context.getSharedPreferences(TUTORIAL_PREFERENCES, Context.MODE_PRIVATE)

        val key = when (type) {
            TutorialTypes.HOME -> TUTORIAL_HOME_PREFERENCES
            TutorialTypes.TICKETS -> TUTORIAL_TICKETS_PREFERENCES
            TutorialTypes.SETTINGS -> TUTORIAL_SETTINGS_PREFERENCES
        }

        // apply writes to disk in the background without reporting failure, but the in-memory
        // value changes at once, so a following checkTutorial returns true.
        settingsPreferences.edit().putBoolean(key, true).apply()
    }
}
