/*
 * Thin wrapper over InitPersistence; getInstance makes a new one on each call, and all instances
 * read the same preferences.
 */
package com.alnovex.initv2.utility;

import android.content.Context;

import com.alnovex.initv2.persistence.InitPersistence;

/** The SDK's user values for the SDK's screens. */
public class InitV2Utility {

    private final InitPersistence persistence;

    private InitV2Utility(Context context) {
        persistence = new InitPersistence(context);
    }

    public static InitV2Utility getInstance(Context context) {
        return new InitV2Utility(context);
    }

    /** The app user id init gave (the id sdkInitSuccess hands on), "" before init. */
    public String getEmp2UserId() {
        // A missing id becomes "", so callers need no null check.
        String id = persistence.loadVzUserId();
        return id == null ? "" : id;
    }
}
