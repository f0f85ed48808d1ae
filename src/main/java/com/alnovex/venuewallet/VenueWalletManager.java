package com.alnovex.venuewallet;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alnovex.venuewallet.model.BenefitCardData;
import com.alnovex.venuewallet.model.EcommerceEventList;
import com.alnovex.venuewallet.model.VenueWalletCardsData;
import com.alnovex.venuewallet.notifiers.GetEventsListNotifier;
import com.google.gson.Gson;
import com.lanmefen.fcc.network.Backend;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The venue wallet of the signed-in user as the wallet screens last loaded it, kept in the SDK's
 * preferences ("emkit_info", key "venue_wallet": {transferSuiteFlag, benefits:[BenefitCardData],
 * transferableSVCards:[VenueWalletCardsData]}), and the wallet's events feed.
 */
public class VenueWalletManager {

    private static final String PREFS = "emkit_info";
    private static final String KEY_WALLET = "venue_wallet";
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
        return wallet().transferSuiteFlag;
    }

    public ArrayList<BenefitCardData> getBenefitsList() {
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
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        parsed = new Gson().fromJson(body.string(), EcommerceEventList.class);
                    }
                } catch (Exception ignored) {
                }
                final EcommerceEventList result = parsed;
                main.post(() -> {
                    if (result != null) notifier.onEventsListSuccess(result);
                    else notifier.onEventsListFailure();
                });
            }
        });
    }

    private Wallet wallet() {
        Wallet wallet = null;
        try {
            wallet = new Gson().fromJson(prefs.getString(KEY_WALLET, null), Wallet.class);
        } catch (RuntimeException ignored) {
        }
        return wallet != null ? wallet : new Wallet();
    }

    private static class Wallet {
        boolean transferSuiteFlag;
        ArrayList<BenefitCardData> benefits;
        ArrayList<VenueWalletCardsData> transferableSVCards;
    }
}
