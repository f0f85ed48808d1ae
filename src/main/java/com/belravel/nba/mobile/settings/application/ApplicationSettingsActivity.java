/*
 * A subclass of LeagueApplicationSettingsActivity that adds only PRIVACY_URL, a public, non-final
 * static field that starts null.
 */
package com.belravel.nba.mobile.settings.application;

/**
 * The app's settings screen. {@link #PRIVACY_URL} is where the app's privacy policy is published;
 * null (this build) means the bundled policy text is shown instead.
 */
public class ApplicationSettingsActivity extends LeagueApplicationSettingsActivity {
    public static String PRIVACY_URL = null;
}
