/*
 * Turns completion and failure into one onEnd call. onCompleted calls onEnd. The final onError
 * routes to error, whose default also calls onEnd. A subclass that overrides error without calling
 * super leaves onEnd unrun on failure. onNext does nothing unless overridden.
 */
package com.galrotro.android.rx;

import rx.Subscriber;

/**
 * A {@link Subscriber} with one end hook: {@link #onEnd()} runs once the stream completes or fails.
 * Errors go to {@link #error(Throwable)} first.
 */
public abstract class EndSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
        onEnd();
    }

    @Override
    public final void onError(Throwable e) {
        error(e);
    }

    @Override
    public void onNext(T t) {
    }

    /** Handles the stream's error; the default ends the subscriber. */
    public void error(Throwable throwable) {
        onEnd();
    }

    public abstract void onEnd();
}
