/*
 * Fetches a patron's tickets or received transfers and turns each answer into one notifier call on
 * the main thread. Both public methods wrap their notifier in an Answer and hand it to get. get
 * builds the URL from the backend-mapped base, the encoded patron id and a sub-path. It parses a
 * successful body with Gson into the requested type and posts the outcome through the main-looper
 * Handler.
 */
package com.alnovex.emvenue.tickets.thirdparty.paciolan.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alnovex.emvenue.tickets.thirdparty.paciolan.holder.EmvenueTpMyTransfers;
import com.alnovex.emvenue.tickets.thirdparty.paciolan.holder.EmvenueTpmyTicketsList;
import com.alnovex.emvenue.tickets.thirdparty.paciolan.notifier.EmvenueTpMyTicketsListNotifier;
import com.alnovex.emvenue.tickets.thirdparty.paciolan.notifier.EmvenueTpReceivedTransfersNotifier;
import com.google.gson.Gson;
import com.lanmefen.fcc.network.Backend;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The Paciolan ticketing service: the patron's tickets and the tickets transferred to the patron.
 * Answers come on the main thread; a patron the service doesn't know, an error answer or no
 * connection is a failure.
 */
public class EmvenueTpAPIService {

    /**
     * This base is passed through Backend.INSTANCE.url before use; the patron id and sub-path are
     * appended after its trailing slash.
     */
    private static final String PACIOLAN_API_URL = "https://paciolan.stadiumapp.example/paciolan/patrons/";
    /**
     * Static, so all instances share one client and its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * enqueue callbacks run on OkHttp worker threads; posting through this Handler moves every
     * answer to the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public EmvenueTpAPIService(Context context) {
    }

    public void getMyTicketsList(String patronId, final EmvenueTpMyTicketsListNotifier notifier) {
        get(patronId, "tickets", EmvenueTpmyTicketsList.class, new Answer<EmvenueTpmyTicketsList>() {
            @Override
            public void success(EmvenueTpmyTicketsList body) {
                notifier.getMyTicketsListSuccess(body);
            }

            @Override
            public void failure(String message) {
                notifier.getMyTicketsListFailure(message);
            }
        });
    }

    public void receivedTransfers(String patronId, final EmvenueTpReceivedTransfersNotifier notifier) {
        get(patronId, "transfers/received", EmvenueTpMyTransfers.class, new Answer<EmvenueTpMyTransfers>() {
            @Override
            public void success(EmvenueTpMyTransfers body) {
                notifier.onResponseSuccess(body);
            }

            @Override
            public void failure(String message) {
                notifier.onResponseFailure(message);
            }
        });
    }

    private interface Answer<T> {
        void success(T body);

        void failure(String message);
    }

    private <T> void get(String patronId, String path, final Class<T> type, final Answer<T> answer) {
        // A null or empty id fails without a network call. The failure is still posted rather than
        // called directly, so callers get their answer later on the main thread, not inside this
        // call.
        if (patronId == null || patronId.isEmpty()) {
            main.post(() -> answer.failure("no patron signed in"));
            return;
        }
        // For example, id "a b" with path "tickets" gives base + "a%20b/tickets". Uri.encode also
        // escapes "/", so the id stays a single path segment.
        String url = Backend.INSTANCE.url(PACIOLAN_API_URL) + Uri.encode(patronId) + "/" + path;
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection and I/O errors end here; the message may be null.
                main.post(() -> answer.failure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // parsed stays null unless the status is 2xx, a body exists and Gson returns an
                // object; an empty body or a literal null also ends as a failure.
                T parsed = null;
                // Preset so that a non-2xx answer such as 404 reports "HTTP 404"; a 2xx answer
                // that yields no object reports "HTTP 200".
                String error = "HTTP " + response.code();
                // try-with-resources closes the body on every path, which releases the connection;
                // body.string() reads it once inside.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        parsed = new Gson().fromJson(body.string(), type);
                    }
                } catch (Exception e) {
                    // A read or JSON error replaces the status text with the exception message;
                    // String.valueOf turns a null message into "null".
                    error = String.valueOf(e.getMessage());
                }
                // These are copied into final locals so the lambda can capture them, since parsed
                // and error are reassigned above.
                final T result = parsed;
                final String message = error;
                main.post(() -> {
                    // A non-null result wins, so success and failure are never both called for one
                    // answer.
                    if (result != null) answer.success(result);
                    else answer.failure(message);
                });
            }
        });
    }
}
