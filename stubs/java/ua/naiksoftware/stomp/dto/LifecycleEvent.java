// Replacement for the STOMP client library's LifecycleEvent (ua.naiksoftware.stomp.dto), which no
// registry serves: a change of the connection's state.
package ua.naiksoftware.stomp.dto;

public class LifecycleEvent {

    public enum Type {
        /**
         * There is no FAILED_SERVER_HEARTBEAT type, which the real enum has, because this client
         * never tracks heart-beats.
         */
        OPENED, CLOSED, ERROR
    }

    private final Type type;
    private final Exception exception;

    public LifecycleEvent(Type type) {
        this(type, null);
    }

    public LifecycleEvent(Type type, Exception exception) {
        this.type = type;
        this.exception = exception;
    }

    public Type getType() {
        return type;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "LifecycleEvent{" + type + (exception != null ? ", " + exception : "") + "}";
    }
}
