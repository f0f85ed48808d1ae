/*
 * Loads a document for a fragment and reloads it on a timer. The first load runs from
 * onViewCreated after populateViews. load cancels any running subscription, fetches and parses on
 * an I/O thread, and observes the result on the main thread. After every finished load, good or
 * failed, the single autoUpdate runnable is rescheduled on handler if the fragment is resumed.
 * onResume schedules it too, while onPause and onDestroyView remove it, and onDestroyView also
 * cancels the running load. Only Node is parsed, so T must be Node.
 */
package com.belravel.common.android.loading;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.NodeFactory;
import com.lanmefen.fcc.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A fragment that shows data loaded from a URL. Once its views exist it builds the address
 * ({@link #getLoadingUrlObservable()}, by default the base URL, {@link #getLoadingPathObservable()}
 * and {@link #getLoadingIdObservable()}), adds the default and {@link
 * #getAdditionalParametersMapObservable() additional} query parameters, fetches it on an io thread
 * with the default headers, parses it as {@link #getClazz()} and hands the result to {@link
 * #onDataAvailable} on the main thread. While {@link #shouldAutoUpdate()} holds, it loads again
 * every {@link #AUTO_UPDATE_MILLIS} as long as it is resumed.
 */
public abstract class RxLoadingFragment<T> extends Fragment {
    /**
     * 30 seconds, counted from the end of the last load or from onResume, not from the start of a
     * load.
     */
    public static final long AUTO_UPDATE_MILLIS = 30_000L;

    /**
     * Set from the fragment's context in onViewCreated; null before that.
     */
    protected LayoutInflater inflate;
    /**
     * Bound to the main looper, so the timed reload runs load on the main thread, where getView
     * and the subscription field are used.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    private Subscription loadSubscription;
    /**
     * One runnable is kept for the fragment's life so that removeCallbacks can find the copy
     * posted earlier; a new lambda for each post would not match.
     */
    private final Runnable autoUpdate = this::load;

    protected abstract void onDataAvailable(T data);

    protected abstract Class<T> getClazz();

    protected abstract int getLayoutId();

    /** The full address to load; by default the base URL, the loading path and the loading id. */
    protected Observable<String> getLoadingUrlObservable() {
        // zip pairs the path with the id and joins the parts with no separator: base_url B, path
        // "scores/" and id "12" give "Bscores/12", and a null id adds nothing.
        return Observable.zip(getLoadingPathObservable(), getLoadingIdObservable(),
                (path, id) -> getString(R.string.base_url) + path + (id == null ? "" : id));
    }

    protected Observable<String> getLoadingPathObservable() {
        return Observable.just("");
    }

    protected Observable<String> getLoadingIdObservable() {
        return Observable.just("");
    }

    /** Query parameters added to the default ones for this fragment's request. */
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        // Must not emit null, since load adds the map to the defaults with putAll.
        return Observable.just(new HashMap<>());
    }

    /** Called once the fragment's views exist, before the first load. */
    protected void populateViews() {
    }

    /**
     * When false, as by default, nothing is ever posted to handler and the fragment loads once per
     * view.
     */
    public boolean shouldAutoUpdate() {
        return false;
    }

    public int getAnalyticsMajorResource() {
        return 0;
    }

    public String getAnalyticsMajorString() {
        int res = getAnalyticsMajorResource();
        // Gives "" both for no resource (0) and for a fragment that is not attached to a context.
        return res == 0 || getContext() == null ? "" : getContext().getString(res);
    }

    public String getAnalyticsMinorString() {
        return "";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireContext holds here because the view exists; subclasses can use inflate from
        // populateViews on.
        inflate = LayoutInflater.from(requireContext());
        populateViews();
        // Runs after populateViews, so the views a subclass set up there exist when
        // onDataAvailable arrives.
        load();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the timer as soon as the fragment is resumed; a load still in flight reschedules
        // when it ends, and scheduleAutoUpdate keeps only one run pending.
        scheduleAutoUpdate();
    }

    @Override
    public void onPause() {
        // Stops reloads while paused; a load already running still finishes and delivers, but does
        // not reschedule because isResumed is false.
        handler.removeCallbacks(autoUpdate);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Both the timer and the running load stop with the views, since their results would go
        // into views that are gone.
        handler.removeCallbacks(autoUpdate);
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        super.onDestroyView();
    }

    private void scheduleAutoUpdate() {
        // Removing first keeps at most one reload pending, whatever mix of onResume calls and
        // finished loads calls this.
        handler.removeCallbacks(autoUpdate);
        if (shouldAutoUpdate()) {
            handler.postDelayed(autoUpdate, AUTO_UPDATE_MILLIS);
        }
    }

    /** Loads (again); the result goes to {@link #onDataAvailable} on the main thread. */
    protected void load() {
        // Also guards calls that subclasses make before onViewCreated or after onDestroyView.
        if (getView() == null) {
            return;
        }
        // A reload replaces the previous load, so only the newest result reaches onDataAvailable.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        showSpinner();
        loadSubscription = Observable.zip(getLoadingUrlObservable(), getAdditionalParametersMapObservable(),
                        (url, extra) -> {
                            // Defaults first, extras over them, so an extra platform value
                            // replaces android. A HashMap keeps no order, so the query parameters
                            // come out in no set order.
                            Map<String, String> parameters = new HashMap<>(ConnectionFactory.DEFAULT_PARAMETERS);
                            parameters.putAll(extra);
                            return ConnectionFactory.addQueryParameters(url, parameters);
                        })
                .map(this::fetch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The spinner is hidden before the view check; setSpinnerVisibility does
                    // nothing without a view.
                    hideSpinner();
                    // The view may have gone between the response and this main-thread callback.
                    if (getView() == null) {
                        return;
                    }
                    onDataAvailable(data);
                    // Rescheduled only while resumed; otherwise onResume does it later.
                    if (isResumed()) {
                        scheduleAutoUpdate();
                    }
                }, error -> {
                    // Failures are only logged and onDataAvailable is not called, so the screen
                    // keeps what it showed while the timer still retries.
                    DLog.e("Error loading " + getClass().getSimpleName(), error);
                    hideSpinner();
                    if (getView() != null && isResumed()) {
                        scheduleAutoUpdate();
                    }
                });
    }

    private T fetch(String url) {
        // Every request asks for XML through the default Accept header; load has already added the
        // query parameters.
        Request request = new Request.Builder().url(url)
                .headers(Headers.of(ConnectionFactory.DEFAULT_HEADERS)).get().build();
        DLog.v("RxLoadingFragment", "Requested Url : " + url);
        // The cached client's interceptor rewrites the URL before sending; try-with-resources
        // closes the response once the body is read.
        try (Response response = OkConnectionFactory.getCachedClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return parse(response.body().bytes());
        } catch (IOException e) {
            // The map function cannot throw checked exceptions, so the IOException is wrapped and
            // reaches load's error handler.
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private T parse(byte[] bytes) {
        // Any other getClazz ends in the exception below, which goes to load's error branch, so
        // onDataAvailable is never called.
        if (getClazz() == com.belravel.common.android.xml.Node.class) {
            return (T) NodeFactory.nodeFromBytes(bytes);
        }
        throw new IllegalStateException("No parser for " + getClazz());
    }

    /** Shows the layout's loading spinner (a view with id loading_spinner), when it has one. */
    protected void showSpinner() {
        setSpinnerVisibility(View.VISIBLE);
    }

    protected void hideSpinner() {
        setSpinnerVisibility(View.GONE);
    }

    private void setSpinnerVisibility(int visibility) {
        View root = getView();
        // Nothing happens when the fragment has no view or its layout has no loading_spinner.
        View spinner = root == null ? null : root.findViewById(R.id.loading_spinner);
        if (spinner != null) {
            spinner.setVisibility(visibility);
        }
    }
}
