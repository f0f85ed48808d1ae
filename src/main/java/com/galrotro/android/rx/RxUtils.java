/*
 * Offers null-tolerant checks and unsubscribing for RxJava 1 subscriptions, plus a cursor query
 * wrapped as an Observable that reads every row into one list. Nothing is queried until
 * subscription, and each subscription queries again.
 */
package com.galrotro.android.rx;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Helpers for RxJava 1 subscriptions.
 */
public final class RxUtils {

    private RxUtils() {
        throw new AssertionError("No instances");
    }

    /** True while the subscription exists and has not been unsubscribed. */
    public static boolean isSubscribed(Subscription subscription) {
        // A null subscription counts as not subscribed, so callers need no null check.
        return subscription != null && !subscription.isUnsubscribed();
    }

    /** Unsubscribes unless the subscription is null or already unsubscribed. */
    public static void safeUnsubscribe(Subscription subscription) {
        if (isSubscribed(subscription)) {
            subscription.unsubscribe();
        }
    }

    /**
     * Runs the query when subscribed and emits one list of its rows, each mapped by rowMapper,
     * then closes the cursor. A null cursor (no provider, or the query failed) gives an empty list.
     */
    public static <T> Observable<List<T>> abstractCursorQuery(Func0<Cursor> query, Func1<Cursor, T> rowMapper) {
        // fromCallable defers the query to subscription time and sends anything it throws to
        // onError.
        return Observable.fromCallable(() -> {
            List<T> rows = new ArrayList<>();
            Cursor cursor = query.call();
            if (cursor == null) {
                return rows;
            }
            try {
                // A fresh cursor starts before the first row, so the first moveToNext lands on row
                // 0. rowMapper must leave the position alone or rows are skipped.
                while (cursor.moveToNext()) {
                    rows.add(rowMapper.call(cursor));
                }
            } finally {
                // The finally block closes the cursor even when rowMapper throws.
                cursor.close();
            }
            return rows;
        });
    }
}
