// Stand-in for the Brightcove player's EventListener: receives events an EventEmitter emits.
package com.brightcove.player.event;

public interface EventListener {
    void processEvent(Event event);
}
