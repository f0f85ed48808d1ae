/*
 * App-wide map from team key strings to logo drawables, values possibly null.
 */
package com.lanmefen.fcc.utils

import android.graphics.drawable.Drawable

import androidx.collection.ArrayMap

object LogoHelper {
    val teamLogos: MutableMap<String, Drawable?> = ArrayMap()
}
