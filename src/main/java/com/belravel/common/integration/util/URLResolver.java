/*
 * Declares only LaunchType, the three ways a resolved screen can be shown; the class itself
 * resolves nothing and holds no state.
 */
package com.belravel.common.integration.util;

/**
 * Turns in-app links into screens. The app's resolver (YCUrlResolver) extends it; here it names
 * how a resolved screen is shown.
 */
public class URLResolver {
    public enum LaunchType {
        /** Only build the Intent; the caller starts it. */
        DO_NOT_LAUNCH,
        /** Start the screen on top of the current one. */
        PUSH_TOP,
        /** Start the screen in place of the current one. */
        REPLACE_TOP
    }
}
