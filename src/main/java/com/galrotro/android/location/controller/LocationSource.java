/*
 * The origins a stored or published location can have.
 */
package com.galrotro.android.location.controller;

/** Where the current location came from. */
public enum LocationSource {
    /** Located because the user asked for it. */
    USER_AUTO_LOCATE,
    /** Located on the app's own initiative. */
    AUTO_LOCATE,
    /** A place the user picked. */
    USER_SELECTED,
    /**
     * What PreferencesLocation reads when no source is stored or the stored name matches no
     * constant.
     */
    UNKNOWN
}
