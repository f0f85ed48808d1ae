// Stand-in for the EMKit geofence library (com.emcards.emkit.geo), which no registry serves: asks the
// EMKit service for the app's geofence list (GET /emkit/geofences, the stand-in server answers it).
package com.emcards.emkit.geo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.emcards.emkit.geo.holder.EmkitGeoFence;
import com.emcards.emkit.geo.interfaces.EmkitGeofenceDataInterface;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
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
 * Requests the geofence list of the app named by the API key from the EMKit service
 * ({geofences:[{geofenceId, geofenceName, latitude, longitude, radius}]}). The answer comes on
 * the main thread: onSuccess with the list, or onFailure when the service can't be reached or
 * refuses.
 */
public class EmkitGeoApiService {

    private static final String GEOFENCES_URL = "https://kit.cardservice.example/emkit/geofences";
    private static final OkHttpClient client = new OkHttpClient();

    public EmkitGeoApiService(Context context) {
    }

    public void getGeofenceList(String apiKey, final EmkitGeofenceDataInterface dataInterface) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder()
                .url(Backend.INSTANCE.url(GEOFENCES_URL))
                .header("X-Emkit-Api-Key", apiKey)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(dataInterface::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ArrayList<EmkitGeoFence> list = null;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        JsonObject json = new Gson().fromJson(body.string(), JsonObject.class);
                        list = new Gson().fromJson(json.get("geofences"),
                                new TypeToken<ArrayList<EmkitGeoFence>>() { }.getType());
                    }
                } catch (Exception e) {
                    list = null;
                }
                final ArrayList<EmkitGeoFence> geofences = list;
                main.post(() -> {
                    if (geofences != null) dataInterface.onSuccess(geofences);
                    else dataInterface.onFailure();
                });
            }
        });
    }
}
