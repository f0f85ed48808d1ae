/*
 * Loads one document for an activity and hands it over on the main thread. loadData builds a chain
 * that pairs the URL with the extra parameters, builds the query, then fetches and parses on an
 * I/O thread. deliver then posts the result through mainHandler. The loading subscription and the
 * destroyed flag are the shared state: loadData replaces the subscription, onDestroy sets the flag
 * and cancels it, and deliver drops any result that arrives after that. Any failure along the
 * chain ends as onDataAvailable(null).
 */
package com.belravel.common.android.loading;

import android.os.Bundle;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.google.gson.Gson;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * A league screen that loads one document into a {@code T}. Each {@link #loadData()} joins the
 * URL and the extra query parameters (with the default ones), fetches on an I/O thread, turns the
 * answer into a {@code T} (through a {@code T(Node)} constructor for XML, else from JSON) and
 * hands it to {@link #onDataAvailable} on the main thread, after the screen's {@code onCreate}:
 * null when the load failed. The spinner shows while loading.
 */
public abstract class RxLoadingActivity<T> extends YinzMenuActivity {
    /**
     * The running load; it is unsubscribed when a new load starts or the screen is destroyed.
     */
    private Subscription loading;
    /**
     * Set on the main thread in onDestroy and read in the runnable that deliver posts, so a result
     * already on its way is dropped after destruction.
     */
    private volatile boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so a subclass's own onCreate code placed after its super
        // call runs only once the load has started.
        loadData();
    }

    @Override
    protected void onDestroy() {
        // The flag is set before unsubscribing so that a deliver runnable already queued on the
        // main thread returns without touching the destroyed screen.
        destroyed = true;
        if (loading != null) {
            loading.unsubscribe();
        }
        super.onDestroy();
    }

    /** The type the document is read into. */
    protected abstract Class<T> getClazz();

    /** The address of the document. */
    protected abstract Observable<String> getLoadingUrlObservable();

    /** Query parameters added to the default ones; none by default. */
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.just(Collections.<String, String>emptyMap());
    }

    /** The loaded data, on the main thread; null when the load failed. */
    protected abstract void onDataAvailable(T data);

    /** Loads the document again, replacing a load still running. */
    protected void loadData() {
        // Only one load runs at a time: the older one is cancelled before the spinner is shown
        // again.
        if (loading != null) {
            loading.unsubscribe();
        }
        showSpinner();
        // zip pairs the first URL with the first parameter map; the default map observable emits
        // once, so each call makes one request.
        loading = Observable.zip(getLoadingUrlObservable(), getAdditionalParametersMapObservable(),
                        (url, extra) -> {
                            // The defaults come first and the extras are put over them, so an
                            // extra with the same key wins: an extra platform=web gives
                            // platform=web, not android.
                            Map<String, String> parameters = new LinkedHashMap<>(ConnectionFactory.DEFAULT_PARAMETERS);
                            if (extra != null) {
                                parameters.putAll(extra);
                            }
                            // The defaults are already in the query here, which is why fetch asks
                            // getConnection not to add them a second time.
                            return ConnectionFactory.addQueryParameters(url, parameters);
                        })
                .map(this::fetch)
                .subscribeOn(Schedulers.io())
                .subscribe(this::deliver, error -> {
                    // Any exception in the chain, from a bad status to a parse failure, lands
                    // here, and the screen still gets its callback, with null.
                    DLog.e("Loading failed", error);
                    deliver(null);
                });
    }

    private T fetch(String url) {
        // No body, headers or listener are passed, and no default parameters since they are
        // already in the URL. The default headers are sent and no location parameters are added.
        Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET,
                null, null, null, false, true, false);
        // A connection that never got a response keeps code -1, so network failures take this
        // branch too and end in the error handler.
        if (!connection.successfulResponse()) {
            throw new IllegalStateException("HTTP " + connection.code + " for " + url);
        }
        return parse(connection.data);
    }

    private T parse(byte[] data) {
        Class<T> clazz = getClazz();
        // The decoded text only chooses the format and feeds Gson; the XML path parses the raw
        // bytes.
        String text = new String(data, StandardCharsets.UTF_8).trim();
        // A body that starts with "<" after trimming is taken as XML; anything else goes to Gson.
        if (text.startsWith("<")) {
            try {
                // getConstructor finds only a public constructor taking a Node; a T without one
                // fails here, and the load delivers null.
                Constructor<T> fromNode = clazz.getConstructor(Node.class);
                return fromNode.newInstance(NodeFactory.nodeFromBytes(data));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(clazz.getName() + " can't be made from XML", e);
            }
        }
        // Gson fills the fields of clazz from the JSON; this path needs no Node constructor.
        return new Gson().fromJson(text, clazz);
    }

    private void deliver(T data) {
        // deliver runs on the I/O thread because the chain has no observeOn; posting through
        // mainHandler moves the spinner change and the callback off it.
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            hideSpinner();
            onDataAvailable(data);
        });
    }
}
