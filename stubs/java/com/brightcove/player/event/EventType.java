// Stand-in for the Brightcove player's EventType names (com.brightcove.player.event): the
// full-screen events the app listens to.
package com.brightcove.player.event;

public final class EventType {

    public static final String ENTER_FULL_SCREEN = "enterFullScreen";
    public static final String EXIT_FULL_SCREEN = "exitFullScreen";

    private EventType() {
    }
}
