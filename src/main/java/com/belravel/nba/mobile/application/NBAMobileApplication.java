/*
 * A holder that cannot be instantiated, with one static map that any code may read or replace; the
 * map lasts for the whole process.
 */
package com.belravel.nba.mobile.application;

import java.util.HashMap;
import java.util.Map;

/**
 * The league screens' process-wide state. Only the record of inline videos whose analytics page
 * view is open is used: media item id -> analytics key.
 */
public final class NBAMobileApplication {
    public static Map<String, String> inlineVideosViewed = new HashMap<>();

    private NBAMobileApplication() {
    }
}
