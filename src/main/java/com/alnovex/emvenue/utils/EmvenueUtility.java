/*
 * Reads the stored patron id from private SharedPreferences. getInstance builds a new wrapper on
 * each call; the platform caches the preferences object per name, so every wrapper reads the same
 * store. It uses the application context, so no Activity is held.
 */
package com.alnovex.emvenue.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values of the venue SDK kept in the SDK's preferences ("emkit_info"): the Paciolan patron id
 * that the Paciolan sign-in stores under "patronId".
 */
public class EmvenueUtility {

    private static final String PREFS = "emkit_info";
    private static final String KEY_PATRON_ID = "patronId";
    private final SharedPreferences prefs;

    private EmvenueUtility(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static EmvenueUtility getInstance(Context context) {
        return new EmvenueUtility(context);
    }

    /** The signed-in Paciolan patron's id, "" when none is stored. */
    public String getMyPatronId() {
        return prefs.getString(KEY_PATRON_ID, "");
    }
}
