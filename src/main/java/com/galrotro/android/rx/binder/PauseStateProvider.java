/*
 * RxBinder2 reacts only to PAUSED from this stream and ignores RESUMED.
 */
package com.galrotro.android.rx.binder;

import io.reactivex.Observable;

/** Publishes the pause state of a screen; the bindings stop at PAUSED and start at RESUMED. */
public interface PauseStateProvider {

    Observable<PauseState> pauseState();
}
