/*
 * Both callbacks are empty, so a failing Single ends here silently instead of reaching RxJava's
 * unhandled-error path.
 */
package com.galrotro.android.rx.observer;

import rx.SingleSubscriber;

/**
 * Subscribes for the side effects of a stream alone; values and errors are ignored.
 */
public class EmptySubscriber<T> extends SingleSubscriber<T> {

    @Override
    public void onSuccess(T value) {
    }

    @Override
    public void onError(Throwable error) {
    }
}
