/*
 * The error getCachedObservable emits for an unknown id. rebind catches it and runs the source
 * instead.
 */
package com.galrotro.android.rx.binder;

/** No cached request is bound under the id. */
public class RequestNotFoundException extends RuntimeException {

    public final int requestId;

    public RequestNotFoundException(int requestId) {
        super("No bound request with id " + requestId);
        this.requestId = requestId;
    }
}
