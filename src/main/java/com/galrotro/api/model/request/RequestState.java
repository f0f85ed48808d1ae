/*
 * Names the steps of one request; the enum itself enforces no order between them.
 */
package com.galrotro.api.model.request;

/** The state of a request: none yet, queued, running, done, failed, or (for pages) no more data. */
public enum RequestState {
    NONE,
    PENDING,
    IN_FLIGHT,
    COMPLETE,
    ERROR,
    NO_MORE_DATA
}
