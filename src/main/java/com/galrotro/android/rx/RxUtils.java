package com.galrotro.android.rx;

import rx.Subscription;

/**
 * Helpers for RxJava 1 subscriptions.
 */
public final class RxUtils {

    private RxUtils() {
        throw new AssertionError("No instances");
    }

    /** True while the subscription exists and has not been unsubscribed. */
    public static boolean isSubscribed(Subscription subscription) {
        return subscription != null && !subscription.isUnsubscribed();
    }

    /** Unsubscribes unless the subscription is null or already unsubscribed. */
    public static void safeUnsubscribe(Subscription subscription) {
        if (isSubscribed(subscription)) {
            subscription.unsubscribe();
        }
    }
}
