/*
 * Holds one Gson with GsonBuilder defaults, created when the object is first used.
 */
package com.galrotro.android.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The Gson set-up the SDK reads and writes its JSON with.
 */
object GalroTroGson {

    val standardGson: Gson = GsonBuilder().create()
}
