/*
 * Two public fields with no constructor logic; callers set both directly.
 */
package com.belravel.nba.mobile.locator.data;

/** A place to sit at the venue: a numbered section, or a suite, by its name. */
public class SeatingLocation {
    public boolean is_suite;
    public String name;
}
