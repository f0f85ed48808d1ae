/*
 * Reads the stored wallet JSON on every getter call and runs the events and transfer requests on a
 * shared OkHttp client. Getters parse the whole wallet each time, so they reflect the last saved
 * value and never throw: a missing or malformed entry gives an empty Wallet. Both requests resolve
 * their URL through Backend and run off the main thread. Each posts its notifier callback to the
 * main looper, whether the URL, the network, the status or the parse fails.
 */
package com.alnovex.venuewallet;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alnovex.venuewallet.model.BenefitCardData;
import com.alnovex.venuewallet.model.EcommerceEventList;
import com.alnovex.venuewallet.model.EcommerceTransferBenefitsResponse;
import com.alnovex.venuewallet.model.VenueWalletCardsData;
import com.alnovex.venuewallet.notifiers.GetEventsListNotifier;
import com.alnovex.venuewallet.notifiers.TransferBenefitsNotifier;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanmefen.fcc.network.Backend;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The venue wallet of the signed-in user as the wallet screens last loaded it, kept in the SDK's
 * preferences ("emkit_info", key "venue_wallet": {transferSuiteFlag, benefits:[BenefitCardData],
 * transferableSVCards:[VenueWalletCardsData]}), the wallet's events feed and its transfers.
 */
public class VenueWalletManager {

    /**
     * This is the same file InitPersistence uses, so KEY_WALLET must not clash with its Emkit
     * keys.
     */
    private static final String PREFS = "emkit_info";
    private static final String KEY_WALLET = "venue_wallet";
    /**
     * The client is static, so every instance, however many getInstance makes, shares one
     * connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SharedPreferences prefs;

    private VenueWalletManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static VenueWalletManager getInstance(Context context) {
        return new VenueWalletManager(context);
    }

    /** Transfers go through the transfer suite (one event, the benefits screen). */
    public boolean isTransferSuiteFlag() {
        // This is false when no wallet is stored, since wallet() then returns a new Wallet.
        return wallet().transferSuiteFlag;
    }

    public ArrayList<BenefitCardData> getBenefitsList() {
        // The list is null when no wallet is stored or the wallet has no benefits, so callers must
        // check it.
        return wallet().benefits;
    }

    public ArrayList<VenueWalletCardsData> getTransferableSVCardList() {
        return wallet().transferableSVCards;
    }

    /** The events feed at url; the answer comes on the main thread, any error is a failure. */
    public void getEventsList(String url, final GetEventsListNotifier notifier) {
        Request request;
        try {
            request = new Request.Builder().url(Backend.INSTANCE.url(url)).build();
        } catch (IllegalArgumentException e) {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL. The failure
            // is still posted rather than called inline, so, like a network failure, it arrives
            // after this method returns.
            main.post(notifier::onEventsListFailure);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(notifier::onEventsListFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                EcommerceEventList parsed = null;
                // try-with-resources closes the body on every path; a non-2xx status, a missing
                // body or JSON that can't be parsed leaves parsed null.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        parsed = new Gson().fromJson(body.string(), EcommerceEventList.class);
                    }
                } catch (Exception ignored) {
                }
                // Copied into a final local so the main-thread lambda can capture it.
                final EcommerceEventList result = parsed;
                main.post(() -> {
                    if (result != null) notifier.onEventsListSuccess(result);
                    else notifier.onEventsListFailure();
                });
            }
        });
    }

    /**
     * Posts transfer (as JSON) to the wallet service: the events feed's URL eventsUrl with
     * "transfer" for its last path segment. The answer comes on the main thread; a failure carries
     * the service's error text, null when it gave none.
     */
    public void transferBenefits(String eventsUrl, Object transfer, final TransferBenefitsNotifier notifier) {
        Request request;
        try {
            HttpUrl events = HttpUrl.get(Backend.INSTANCE.url(eventsUrl));
            // Example: a feed URL with the path /w/events and the query id=3 becomes the path
            // /w/transfer with the same query.
            request = new Request.Builder().url(events.newBuilder().setPathSegment(events.pathSize() - 1, "transfer").build())
                    .post(RequestBody.create(new Gson().toJson(transfer), MediaType.get("application/json; charset=utf-8"))).build();
        } catch (IllegalArgumentException e) {
            main.post(() -> notifier.onTransferBenefitsFailure(null));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> notifier.onTransferBenefitsFailure(null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                EcommerceTransferBenefitsResponse parsed = null;
                String error = null;
                try (ResponseBody body = response.body()) {
                    // Example: a 400 with the body {"error":"Bad email"} reports "Bad email". A
                    // body that is not JSON, or that has no error field, throws here and reports
                    // null. A 2xx with an empty body parses to null, so it is reported as a
                    // failure too.
                    String text = body != null ? body.string() : "";
                    if (response.isSuccessful()) parsed = new Gson().fromJson(text, EcommerceTransferBenefitsResponse.class);
                    else error = new Gson().fromJson(text, JsonObject.class).get("error").getAsString();
                } catch (Exception ignored) {
                }
                final EcommerceTransferBenefitsResponse result = parsed;
                final String message = error;
                main.post(() -> {
                    if (result != null) notifier.onTransferBenefitsSuccess(result);
                    else notifier.onTransferBenefitsFailure(message);
                });
            }
        });
    }

    private Wallet wallet() {
        Wallet wallet = null;
        try {
            // Gson returns null for a null string and throws on malformed JSON; both cases end in
            // a fresh Wallet.
            wallet = new Gson().fromJson(prefs.getString(KEY_WALLET, null), Wallet.class);
        } catch (RuntimeException ignored) {
        }
        return wallet != null ? wallet : new Wallet();
    }

    /**
     * Gson fills these by field name from the stored JSON; lists that are absent stay null.
     */
    private static class Wallet {
        boolean transferSuiteFlag;
        ArrayList<BenefitCardData> benefits;
        ArrayList<VenueWalletCardsData> transferableSVCards;
    }
}
