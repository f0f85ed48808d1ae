/*
 * Keeps running RxJava 2 requests in a map from an int id to an Entry, which holds a ReplaySubject
 * and the upstream Disposable. bind registers the id, tells the StateCallback, and returns a
 * transformer that feeds the source into the subject and gives subscribers its replay. rebind
 * later replays that subject by id, or falls back to the source. A PAUSED state only cuts the
 * subscriber off while the request keeps filling the subject. The entry leaves the map when a
 * subscriber sees the subject end, or through unbind or unsubscribe.
 */
package com.galrotro.android.rx.binder;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.ReplaySubject;

/**
 * The RxJava 2 form of {@link RxBinder}: a request is bound under an id, its emissions are cached
 * in a replay subject, and a caller that comes back (after a pause or a configuration change) can
 * rebind to the cached result by that id. Delivery stops when the pause state turns PAUSED.
 */
public class RxBinder2 {

    /**
     * upstream stays null until the transformer is applied, so unsubscribe checks for null before
     * disposing.
     */
    private static final class Entry {
        final ReplaySubject<Object> subject;
        Disposable upstream;

        Entry(ReplaySubject<Object> subject) {
            this.subject = subject;
        }
    }

    /**
     * A concurrent map, because end() removes entries on whatever thread the stream terminates on.
     */
    private final Map<Integer, Entry> boundRequests = new ConcurrentHashMap<>();

    private final AtomicInteger currentId = new AtomicInteger(0);

    /**
     * The counter starts at 0, so the first id is 1 and ids rise by one per call.
     */
    public int getNextRequestId() {
        return currentId.incrementAndGet();
    }

    public <T> ObservableTransformer<T, T> bind(PauseStateProvider stateProvider, StateCallback stateCallback) {
        return bind(getNextRequestId(), stateProvider, stateCallback);
    }

    /**
     * Subscribes the source at once into a replay subject stored under the id; subscribers get the
     * replay until the pause state turns PAUSED. The entry is removed when the stream ends.
     */
    @SuppressWarnings("unchecked")
    public <T> ObservableTransformer<T, T> bind(int id, PauseStateProvider stateProvider, StateCallback stateCallback) {
        Entry entry = new Entry(ReplaySubject.create());
        // Replaces any entry already under this id; the earlier one can then no longer be found or
        // unsubscribed by id.
        boundRequests.put(id, entry);
        // Called before the transformer is applied. The caller has the id, and a
        // StateCallbackIdHolder can save it, even if it pauses before any result.
        stateCallback.idAvailable(id);
        // Held weakly so the binding keeps no caller alive. If the caller is gone by the end,
        // end() still unbinds the id.
        WeakReference<StateCallback> callbackRef = new WeakReference<>(stateCallback);
        return upstream -> {
            // A separate subscription into the subject. Pausing or disposing the returned stream
            // leaves it running, so results keep collecting for rebind until unsubscribe disposes
            // it.
            entry.upstream = ((Observable<Object>) upstream).subscribe(
                    entry.subject::onNext, entry.subject::onError, entry.subject::onComplete);
            // doOnTerminate sits before takeUntil. A pause completes the subscriber without
            // calling end(), so the entry stays. Example: a result that arrives while paused is
            // replayed to the next rebind, whose termination then unbinds the id.
            return ((Observable<T>) (Observable<?>) entry.subject)
                    .doOnTerminate(() -> end(id, callbackRef))
                    .takeUntil(stateProvider.pauseState().filter(state -> state == PauseState.PAUSED))
                    .doOnDispose(callbackRef::clear);
        };
    }

    /**
     * Replays the request cached under the id; when there is none, the source composed onto the
     * transformer runs instead.
     */
    public <T> ObservableTransformer<T, T> rebind(int id, PauseStateProvider stateProvider, StateCallback stateCallback) {
        // Looked up when rebind is called, not at subscription, so an entry added or removed in
        // between is not seen.
        Observable<T> cached = getCachedObservable(id);
        WeakReference<StateCallback> callbackRef = new WeakReference<>(stateCallback);
        // Only a missing entry switches to the composed source; any other error, including the
        // request's own, passes through. The fallback's results are not stored under the id.
        return upstream -> cached
                .onErrorResumeNext(throwable -> throwable instanceof RequestNotFoundException
                        ? upstream : Observable.error(throwable))
                .doOnTerminate(() -> end(id, callbackRef))
                .takeUntil(stateProvider.pauseState().filter(state -> state == PauseState.PAUSED))
                .doOnDispose(callbackRef::clear);
    }

    /** The cached request under the id, or an error carrying {@link RequestNotFoundException}. */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> getCachedObservable(int requestId) {
        Entry entry = boundRequests.get(requestId);
        return entry == null
                ? Observable.error(new RequestNotFoundException(requestId))
                : (Observable<T>) (Observable<?>) entry.subject;
    }

    public void unbind(StateCallback stateCallback) {
        // With the id at ID_NONE nothing is removed, but complete still runs and calls onComplete.
        unbind(stateCallback.id);
        stateCallback.complete();
    }

    public void unbind(int id) {
        // Drops the entry without disposing its upstream. unsubscribe drops it and also stops the
        // request.
        boundRequests.remove(id);
    }

    /** Unbinds the id and cancels its running request. */
    public void unsubscribe(int id) {
        Entry entry = boundRequests.remove(id);
        // Disposes only an upstream that was started and is still live; an unknown id does
        // nothing.
        if (entry != null && entry.upstream != null && !entry.upstream.isDisposed()) {
            entry.upstream.dispose();
        }
    }

    public void unsubscribe(StateCallback stateCallback) {
        unsubscribe(stateCallback.id);
        stateCallback.complete();
    }

    /**
     * Runs on each termination through a transformer. Clearing the reference after complete means
     * later terminations through the same transformer only unbind, so complete runs at most once.
     */
    private void end(int id, WeakReference<StateCallback> callbackRef) {
        StateCallback callback = callbackRef.get();
        if (callback != null) {
            unbind(id);
            callback.complete();
            callbackRef.clear();
        } else {
            unbind(id);
        }
    }

    /** The callback a caller holds for a binding; it learns the binding's id and its end. */
    public static abstract class StateCallback {

        /**
         * Marks a callback with no live binding; complete sets the id back to this.
         */
        public static final int ID_NONE = -1;

        public int id = ID_NONE;

        /**
         * Called by RxBinder2, in the same package, when a binding is made.
         */
        protected void idAvailable(int id) {
            this.id = id;
            onIdAvailable(id);
        }

        public abstract void onIdAvailable(int id);

        /**
         * The id is reset first, so onComplete already sees ID_NONE.
         */
        public void complete() {
            this.id = ID_NONE;
            onComplete();
        }

        public abstract void onComplete();
    }

    /** Keeps only the id, so a binding can be found again after the caller's state is restored. */
    public static class StateCallbackIdHolder extends StateCallback implements Parcelable {

        @Override
        public void onIdAvailable(int id) {
        }

        @Override
        public void onComplete() {
        }

        public StateCallbackIdHolder() {
        }

        /**
         * Reads the single int that writeToParcel writes.
         */
        private StateCallbackIdHolder(Parcel in) {
            this.id = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Example: a holder saved with id 3 while bound is restored, and rebind(3) replays.
            // Saved after complete, it holds -1 and rebind falls back to the source.
            dest.writeInt(this.id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds holders from a Parcel through the private constructor.
         */
        public static final Parcelable.Creator<StateCallbackIdHolder> CREATOR = new Parcelable.Creator<StateCallbackIdHolder>() {
            public StateCallbackIdHolder createFromParcel(Parcel source) {
                return new StateCallbackIdHolder(source);
            }

            public StateCallbackIdHolder[] newArray(int size) {
                return new StateCallbackIdHolder[size];
            }
        };
    }
}
