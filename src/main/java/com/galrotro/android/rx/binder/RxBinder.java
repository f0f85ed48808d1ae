/*
 * Caches Rx streams by integer request id so a caller can detach (for example on pause) and later
 * reattach to the same replayed results. bind stores a new ReplaySubject under an id in the shared
 * boundRequests map, feeds the source into it and passes the id to a StateCallback. rebind looks
 * that subject up again and falls back to the fresh source when the id is not cached. Both
 * transformers stop forwarding once the pause-state stream emits PAUSED. When the underlying
 * stream terminates, they remove the id and complete the callback, or report a lost callback to
 * the BinderTracker if it was garbage collected.
 */
package com.galrotro.android.rx.binder;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrotro.android.rx.RxUtils;
import com.galrotro.android.rx.util.KotlinRxUtilsKt;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.subjects.ReplaySubject;

/**
 * An implementation of the {@link RxBinder} system. This implementation takes a reasonably vanilla approach, allowing
 * the caller to specify each of the appropriate components for the binder to operate.
 *
 * @see {@link com.galrotro.android.rx.binder.RxBinderUtils} for useful utils for setting up a binder on android.
 */
@Deprecated
public class RxBinder {

    /**
     * Shared registry keyed by request id; each entry pairs the ReplaySubject caching a bound
     * stream with the subscription feeding it. ConcurrentHashMap lets binding, lookup and removal
     * happen on different threads. Entries leave only through unbind, so a cached result lives
     * until its stream terminates or the binding is dropped.
     */
    public final Map<Integer, Pair<ReplaySubject<?>, AtomicReference<Subscription>>> boundRequests =
            new ConcurrentHashMap<>();

    /**
     * Holds the last id handed out; because incrementAndGet is used, the first id is 1, so
     * generated ids stay clear of ID_NONE (-1) until the counter wraps past Integer.MAX_VALUE.
     */
    public AtomicInteger currentId = new AtomicInteger(0);

    private final Scheduler subscribeScheduler;

    private final Scheduler observeScheduler;

    private final BinderTracker tracker;

    public RxBinder(Scheduler subscribeScheduler, Scheduler observeScheduler, BinderTracker tracker) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        this.tracker = tracker;
    }

    public int getNextRequestId() {
        return currentId.incrementAndGet();
    }

    /**
     * Allocates a fresh id and delegates to the id-taking overload.
     */
    public <T> Observable.Transformer<T, T> bind(final PauseStateProvider stateProvider,
            final StateCallback stateCallback) {
        return bind(getNextRequestId(), stateProvider, stateCallback);
    }

    /**
     * getCachedObservable is resolved when this transformer is created, not when the composed
     * stream is subscribed.
     */
    public <T> Observable.Transformer<T, T> rebind(
            final int id,
            final PauseStateProvider stateProvider,
            final StateCallback stateCallback) {
        return new RebindTransformer<>(id, getCachedObservable(id), stateProvider, stateCallback, this);
    }

    /**
     * The order matters: the tracker hears of the id, the entry is stored, and only then is the
     * callback given the id, so a callback that saves it can already find the entry.
     */
    public <T> Observable.Transformer<T, T> bind(int id,
            PauseStateProvider stateProvider,
            StateCallback stateCallback) {
        tracker.onBind(id);
        ReplaySubject<T> replaySubject = ReplaySubject.create();
        Pair<ReplaySubject<T>, AtomicReference<Subscription>> subjectPair =
                new Pair<>(replaySubject, new AtomicReference<>());
        // The double cast is needed because generic types are invariant: a Pair of
        // ReplaySubject<T> is not a Pair of ReplaySubject<?>, so it is widened through a wildcard
        // first.
        boundRequests.put(id, (Pair<ReplaySubject<?>, AtomicReference<Subscription>>) (Pair<?, AtomicReference<Subscription>>) subjectPair);
        stateCallback.idAvailable(id);
        return new BindingTransformer<>(
                id,
                stateProvider,
                replaySubject,
                this,
                stateCallback,
                (AtomicReference<Subscription>) subjectPair.getSecond());
    }

    /**
     * A missing id yields an error stream carrying RequestNotFoundException rather than null;
     * RebindTransformer and RxBinderUtils catch that exception to fall back.
     */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> getCachedObservable(int requestId) {
        Pair<ReplaySubject<?>, AtomicReference<Subscription>> subjectPair = boundRequests.get(requestId);
        Observable<T> observable = subjectPair == null ? null : (Observable<T>) subjectPair.getFirst();
        return observable == null ? Observable.error(new RequestNotFoundException(requestId)) : observable;
    }

    /**
     * Unbinds before completing because complete() resets the callback's id to ID_NONE.
     */
    public void unbind(final StateCallback stateCallback) {
        unbind(stateCallback.id);
        stateCallback.complete();
    }

    /**
     * Used when a transformer's weak callback has been cleared: the tracker is told, then the
     * cached entry is dropped.
     */
    public void onStateCallbackLost(int bindingId) {
        tracker.onStateCallbackLost(bindingId);
        unbind(bindingId);
    }

    public void unbind(int id) {
        tracker.onUnbind(id);
        boundRequests.remove(id);
    }

    /**
     * Subscribes on the background scheduler and delivers on the main one.
     */
    @Deprecated
    public <T> Observable.Transformer<T, T> schedule() {
        return observable -> observable.subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * The entry is read before unbind removes it, so its feeding subscription can still be
     * cancelled after the map no longer holds it.
     */
    public void unsubscribe(int id) {
        Pair<ReplaySubject<?>, AtomicReference<Subscription>> subjectPair = boundRequests.get(id);
        unbind(id);
        if (subjectPair != null) {
            RxUtils.safeUnsubscribe(subjectPair.getSecond().get());
        }
    }

    public void unsubscribe(StateCallback stateCallback) {
        unsubscribe(stateCallback.id);
        stateCallback.complete();
    }

    public Scheduler main() {
        return observeScheduler;
    }

    public Scheduler background() {
        return subscribeScheduler;
    }

    /**
     * Reattaches a caller to the stream cached under an id, or runs the supplied source again when
     * nothing is cached. It holds the callback weakly so the caller is not kept alive.
     */
    private static class RebindTransformer<T> implements Observable.Transformer<T, T> {

        private final int id;

        private final Observable<T> previouslyBoundObservable;

        private final RxBinder rxBinder;

        private final PauseStateProvider stateProvider;

        private WeakReference<StateCallback> stateCallback;

        public RebindTransformer(int id, Observable<T> previouslyBoundObservable,
                PauseStateProvider stateProvider,
                StateCallback stateCallback,
                RxBinder rxBinder) {
            this.id = id;
            this.previouslyBoundObservable = previouslyBoundObservable;
            this.rxBinder = rxBinder;
            this.stateProvider = stateProvider;
            this.stateCallback = new WeakReference<>(stateCallback);
        }

        @Override
        public Observable<T> call(Observable<T> tObservable) {
            // Only a missing cache entry falls back to the new source; any other error passes
            // through. doOnTerminate sits before takeUntil, so it runs only when the stream itself
            // completes or errors. A pause cuts the stream off without unbinding, leaving the
            // entry cached for a later rebind.
            return previouslyBoundObservable
                    .onErrorResumeNext(throwable -> {
                        if (throwable instanceof RequestNotFoundException) {
                            // If we don't have a cached result, recall the request
                            return tObservable;
                        }
                        return Observable.error(throwable);
                    })
                    .doOnTerminate(() -> {
                        // If the callback was collected, there is no id to reset, so the tracker
                        // is told the callback was lost and the entry is still removed.
                        StateCallback callback = stateCallback.get();
                        if (callback != null) {
                            rxBinder.unbind(id);
                            callback.complete();
                            stateCallback.clear();
                        } else {
                            rxBinder.onStateCallbackLost(id);
                        }
                    })
                    .takeUntil(
                            KotlinRxUtilsKt.toV1(stateProvider.pauseState())
                                    .filter(pauseState -> pauseState == PauseState.PAUSED)
                    )
                    .doOnUnsubscribe(stateCallback::clear);
        }
    }

    /**
     * Connects a new source to the cached ReplaySubject and hands the caller a view of that
     * subject.
     */
    private static class BindingTransformer<T> implements Observable.Transformer<T, T> {
        private final int id;

        private final PauseStateProvider stateProvider;

        private final ReplaySubject<T> replaySubject;

        private final RxBinder rxBinder;

        private WeakReference<StateCallback> stateCallback;

        private final AtomicReference<Subscription> subscriptionReference;

        public BindingTransformer(int id,
                PauseStateProvider stateProvider,
                ReplaySubject<T> replaySubject,
                RxBinder rxBinder,
                StateCallback stateCallback,
                AtomicReference<Subscription> subscriptionReference) {
            this.id = id;
            this.stateProvider = stateProvider;
            this.replaySubject = replaySubject;
            this.rxBinder = rxBinder;
            this.stateCallback = new WeakReference<>(stateCallback);
            this.subscriptionReference = subscriptionReference;
        }

        @Override
        public Observable<T> call(Observable<T> tObservable) {
            // The source is subscribed into the subject immediately, when compose runs, not when
            // the returned stream is subscribed. It therefore keeps running and caching values
            // after the caller pauses or unsubscribes. The subscription is stored so
            // unsubscribe(int) can cancel it.
            subscriptionReference.set(tObservable.subscribe(replaySubject));
            return replaySubject
                    .doOnTerminate(() -> {
                        StateCallback callback = stateCallback.get();
                        if (callback != null) {
                            // unbind(StateCallback) removes the entry and then completes the
                            // callback, resetting its id.
                            rxBinder.unbind(callback);
                            stateCallback.clear();
                        } else {
                            rxBinder.onStateCallbackLost(id);
                        }
                    })
                    .takeUntil(
                            KotlinRxUtilsKt.toV1(stateProvider.pauseState())
                                    .filter(pauseState -> pauseState == PauseState.PAUSED)

                    )
                    .doOnUnsubscribe(stateCallback::clear);
        }
    }

    /**
     * The state callback to be held in a caller. This is the mechanism by which the binder is managed and persisted
     * across configuration changes.
     */
    public static abstract class StateCallback {

        /**
         * Marks a callback with no bound request; RxBinderUtils skips rebinding when the held id
         * equals it.
         */
        public static final int ID_NONE = -1;

        public int id = ID_NONE;

        /**
         * Stores the id before the hook so onIdAvailable implementations already see it in the
         * field.
         */
        protected void idAvailable(int id) {
            this.id = id;
            onIdAvailable(id);
        }

        public abstract void onIdAvailable(int id);

        public void complete() {
            this.id = ID_NONE;
            onComplete();
        }

        public abstract void onComplete();
    }

    /**
     * A callback with empty hooks that only carries the id. Being Parcelable, it can be saved with
     * instance state and restored with the same id for rebinding.
     */
    public static class StateCallbackIdHolder extends StateCallback implements Parcelable {

        @Override
        public void onIdAvailable(int id) {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the id is written; the Parcel constructor reads it back in the same order.
            dest.writeInt(this.id);
        }

        public StateCallbackIdHolder() {
        }

        private StateCallbackIdHolder(Parcel in) {
            this.id = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<StateCallbackIdHolder> CREATOR = new Parcelable
                .Creator<StateCallbackIdHolder>() {
            public StateCallbackIdHolder createFromParcel(Parcel source) {
                return new StateCallbackIdHolder(source);
            }

            public StateCallbackIdHolder[] newArray(int size) {
                return new StateCallbackIdHolder[size];
            }
        };
    }

    public interface BinderTracker {
        /**
         * Default tracker that ignores all three events.
         */
        BinderTracker NOOP = new BinderTracker() {
            @Override
            public void onBind(int bindingId) {

            }

            @Override
            public void onUnbind(int bindingId) {

            }

            @Override
            public void onStateCallbackLost(int bindingId) {

            }
        };

        void onBind(int bindingId);

        void onUnbind(int bindingId);

        void onStateCallbackLost(int bindingId);

    }

}
