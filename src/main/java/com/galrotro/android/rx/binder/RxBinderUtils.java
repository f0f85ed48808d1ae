/*
 * Reattaches to results cached by the binders after a screen is recreated, and defers work until
 * the pause-state stream first reports RESUMED. Each rebind variant acts only when the holder's id
 * is not ID_NONE. The callback-based rebind passes a freshly provided stream that serves as a
 * fallback when nothing is cached. The Observable-returning variants instead turn a missing cache
 * entry into an empty completion. Methods ending in 2 use RxJava 2 types; the others convert the
 * pause-state stream with toV1 for RxJava 1.
 */
package com.galrotro.android.rx.binder;

import com.galrotro.android.rx.util.KotlinRxUtilsKt;

import io.reactivex.Observable;

import rx.functions.Action0;

@Deprecated
public final class RxBinderUtils {

    /**
     * Throws even if reached through reflection, so the class never has instances.
     */
    private RxBinderUtils() {
        throw new AssertionError("No instances");
    }

    public static <T> void rebind(
            RxBinder rxBinder,
            PauseStateProvider pauseStateProvider,
            RxBinder.StateCallbackIdHolder stateCallbackIdHolder,
            ObservableProvider<T> observableProvider,
            OnBind<T> onBind
        ) {
        // ID_NONE means nothing was bound before recreation, so onBind is not called at all.
        if (stateCallbackIdHolder.id != RxBinder.StateCallback.ID_NONE) {
            onBind.onBind(observableProvider
                    .provideObservable()
                    .compose(rxBinder.rebind(stateCallbackIdHolder.id, pauseStateProvider, stateCallbackIdHolder))
            );
        }
    }

    public static <T> Observable<T> rebind2(
            RxBinder2 rxBinder,
            PauseStateProvider pauseStateProvider,
            RxBinder2.StateCallbackIdHolder stateCallbackIdHolder
    ) {
        if (stateCallbackIdHolder.id != RxBinder2.StateCallback.ID_NONE) {
            return rxBinder
                    .<T>getCachedObservable(stateCallbackIdHolder.id)
                    .onErrorResumeNext(throwable -> {
                        // A missing cache entry completes without emitting; other errors still
                        // propagate.
                        if (throwable instanceof RequestNotFoundException) {
                            // No cached result: complete without emitting
                            return Observable.empty();
                        }
                        return Observable.error(throwable);
                    })
                    .compose(rxBinder.rebind(stateCallbackIdHolder.id, pauseStateProvider, stateCallbackIdHolder));
        }
        return Observable.empty();
    }

    public static <T> rx.Observable<T> rebind(
            RxBinder rxBinder,
            PauseStateProvider pauseStateProvider,
            RxBinder.StateCallbackIdHolder stateCallbackIdHolder
    ) {
        if (stateCallbackIdHolder.id != RxBinder.StateCallback.ID_NONE) {
            return rxBinder
                    .<T>getCachedObservable(stateCallbackIdHolder.id)
                    .onErrorResumeNext(throwable -> {
                        if (throwable instanceof RequestNotFoundException) {
                            // No cached result: complete without emitting
                            return rx.Observable.empty();
                        }
                        return rx.Observable.error(throwable);
                    })
                    .compose(rxBinder.bind(stateCallbackIdHolder.id, pauseStateProvider, stateCallbackIdHolder));
        }
        return rx.Observable.empty();
    }

    public static <T> rx.Observable<T> getObservableOnFirstResume(
            PauseStateProvider pauseStateProvider,
            rx.Observable<T> toBind
    ) {
        // filter plus take(1) means toBind is subscribed at most once, after the first RESUMED. If
        // RESUMED never arrives, nothing is emitted.
        return KotlinRxUtilsKt.toV1(pauseStateProvider.pauseState())
                .filter(pauseState -> pauseState == PauseState.RESUMED)
                .take(1)
                .flatMap(ignored -> toBind);
    }

    public static <T> Observable<T> getObservableOnFirstResume2(
            PauseStateProvider pauseStateProvider,
            Observable<T> toBind
    ) {
        return pauseStateProvider.pauseState()
                .filter(pauseState -> pauseState == PauseState.RESUMED)
                .take(1)
                .flatMap(ignored -> toBind);
    }

    /**
     * The timestamp only triggers the action and is ignored. The subscription is not kept, so this
     * wait cannot be cancelled through this method.
     */
    public static void doOnFirstResume(PauseStateProvider pauseStateProvider, Action0 onResume) {
        RxBinderUtils.getObservableOnFirstResume(
                pauseStateProvider,
                rx.Observable.just(System.currentTimeMillis())
        ).subscribe(aLong -> onResume.call());
    }

    public interface ObservableProvider<T> {
        rx.Observable<T> provideObservable();
    }

    public interface OnBind<T> {
        void onBind(rx.Observable<T> bindObservable);
    }
}
