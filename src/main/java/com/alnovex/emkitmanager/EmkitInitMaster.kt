/*
 * Passes profile updates for the signed-in user to InitManager, keyed by the app user id
 * InitManager holds from init. It is built only by EmkitMaster, which shares its InitManager.
 */
package com.alnovex.emkitmanager

import com.alnovex.initv2.core.InitManager
import com.alnovex.initv2.holder.EmkitUpdateUserNotifier

/**
 * The init side of the SDK as the app sees it: profile updates of the signed-in user go through
 * [InitManager].
 */
class EmkitInitMaster internal constructor(private val initManager: InitManager) {

    /**
     * Stores the given profile properties for the signed-in user; entries with a null value are
     * left out. The notifier gets the user's data as JSON ({externalUserIds, userProfile}).
     */
    fun updateUserInfo(properties: Map<String, String?>, notifier: EmkitUpdateUserNotifier) {
        // A new map, so the caller's map is left unchanged. {"city": "Oslo", "zip": null} becomes
        // {"city": "Oslo"}.
        val profile = HashMap<String, String>()
        for ((key, value) in properties) {
            if (value != null) profile[key] = value
        }
        // Uses whatever id init last stored; before any init it may be missing.
        initManager.updateUserInfo(initManager.getVzUserId(), profile, null, notifier)
    }
}
