// Stand-in for the Brightcove player's EventEmitter: listeners registered by event type, called in
// registration order on emit.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventEmitter {

    private final Map<String, List<EventListener>> listeners = new HashMap<>();

    public int on(String eventType, EventListener listener) {
        List<EventListener> list = listeners.get(eventType);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(eventType, list);
        }
        list.add(listener);
        // This token cannot unregister anything: the stub has no off(type, token), which the real
        // emitter has.
        return System.identityHashCode(listener);
    }

    public void emit(String eventType) {
        List<EventListener> list = listeners.get(eventType);
        if (list == null) {
            return;
        }
        Event event = new Event(eventType);
        for (EventListener listener : new ArrayList<>(list)) {
            listener.processEvent(event);
        }
    }
}
