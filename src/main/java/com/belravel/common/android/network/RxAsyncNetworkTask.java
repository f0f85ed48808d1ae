/*
 * The constructor rewrites the request's URL once. execute runs call on an I/O thread and posts
 * either outcome through MAIN, and the posted runnable checks cancelled, so cancel also drops a
 * result that was already queued. execute returns the task so the caller can keep it for cancel.
 */
package com.belravel.common.android.network;

import android.os.Handler;
import android.os.Looper;

import com.lanmefen.fcc.network.Backend;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Runs one request off the main thread and hands the answer to a callback on the main thread.
 * The response body is read in full before it is handed over, so the callback may read it on
 * any thread. The request's host goes through {@link Backend#url}. A cancelled task calls back
 * no more.
 */
public class RxAsyncNetworkTask {
    /**
     * A plain client without a rewriting interceptor, since the constructor has already rewritten
     * the URL.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;
    private Subscription subscription;
    private volatile boolean cancelled;

    public RxAsyncNetworkTask(Request request) {
        this.request = request.newBuilder().url(Backend.INSTANCE.url(request.url().toString())).build();
    }

    public RxAsyncNetworkTask execute(final Callback callback) {
        subscription = Observable.fromCallable(this::call)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        response -> MAIN.post(() -> {
                            if (!cancelled) {
                                callback.onResponse(response);
                            }
                        }),
                        error -> MAIN.post(() -> {
                            if (!cancelled) {
                                // Any other error, such as an unchecked exception from call, is
                                // wrapped so the callback only ever sees an IOException.
                                callback.onFailure(error instanceof IOException
                                        ? (IOException) error : new IOException(error));
                            }
                        }));
        return this;
    }

    private Response call() throws IOException {
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            MediaType type = body == null ? null : body.contentType();
            // The original body is read in full, and try-with-resources closes the response. The
            // returned copy carries the same bytes and content type in a new body, so it stays
            // readable.
            byte[] bytes = body == null ? new byte[0] : body.bytes();
            return response.newBuilder().body(ResponseBody.create(bytes, type)).build();
        }
    }

    public void cancel() {
        // The flag is set before unsubscribing so that a callback posted in between still finds it
        // set and returns.
        cancelled = true;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /** Hears the answer of a task. */
    public interface Callback {
        void onResponse(Response response);

        void onFailure(IOException e);
    }
}
