/*
 * Gives Java callers a static entry point that passes the link and notifier unchanged to
 * EmkitMaster.handleDeepLink for the given context.
 */
package com.alnovex.emkitmanager.utils

import android.content.Context
import com.alnovex.emkitmanager.EmkitMaster
import com.alnovex.initv2.holder.EmkitDeeplinkNotifier

/**
 * Checks an EMKit deep link by resolving it to its screen.
 */
object DeepLinks {
    @JvmStatic
    fun validateDeepLink(context: Context?, deepLink: String, notifier: EmkitDeeplinkNotifier) {
        EmkitMaster.getInstance(context).handleDeepLink(deepLink, notifier)
    }
}
