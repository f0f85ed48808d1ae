/*
 * Static wrappers over android.util.Log at debug, info and error level; @JvmStatic lets Java call
 * Logger.d(...) without INSTANCE.
 */
package com.lanmefen.utils.logs

import android.util.Log

/**
 * The SDK's log helper over android.util.Log.
 */
object Logger {

    private const val DEFAULT_TAG = "LanmefenUtils"

    @JvmStatic
    fun d(message: String) {
        Log.d(DEFAULT_TAG, message)
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
