/*
 * Registers Google Play services geofences for venue locations and tracks the device's latest
 * position. fetchAndCreateGeofences removes any earlier registration and disconnects the old
 * client, then takes the fence list from EmkitGeofenceMaster's cache or the remote API. It
 * converts each usable entry into a Geofence in the static mGeofenceList and starts a new
 * GoogleApiClient. Registration happens later in the client's onConnected callback, which reads
 * mGeofenceList and mLocationRequest, so both need to be filled by the time the connection
 * completes. Location fixes update the current latitude and longitude fields.
 */
package com.alnovex.emkitproximity;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.emcards.emkit.geo.EmkitGeofenceMaster;
import com.emcards.emkit.geo.holder.EmkitGeoFence;
import com.emcards.emkit.geo.interfaces.EmkitGeofenceDataInterface;
import com.emcards.emkit.geo.utils.EmkitGeoApiService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.alnovex.emkitproximity.manager.ProximityController;
import com.alnovex.emkitproximity.notifier.EmkitReceiverNotifier;
import com.alnovex.emkitproximity.notifier.EmkitUserPlacesNotifier;
import com.lanmefen.utils.android.AndroidPermissions;
import com.lanmefen.utils.logs.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registered as the fused-location listener for updates and as the result callback for geofence
 * removal.
 */
public class EmkitGeoMaster implements LocationListener, ResultCallback<Status> {

    public static EmkitUserPlacesNotifier userPlacesNotifier;
    protected static EmkitGeoMaster geofenceMaster;
    private static String TAG = EmkitGeoMaster.class.getSimpleName();
    public Context context;
    Boolean locationFound;
    PendingIntent mGeofencePendingIntent;
    Intent mServiceIntent;
    EmkitGeoFenceMonitorService emkitGeoFenceMonitorService;
    //Static Lat Long
    double currentLatitude = 40.7366401;
    /**
     * These defaults hold until onConnected reads a last known location or onLocationChanged
     * receives a fix.
     */
    double currentLongitude = -74.1518059;
    ArrayList<EmkitGeoFence> geofenceList = new ArrayList<>();
    protected LocationManager locationManager;
    protected LocationListener locationListener;
    LocationRequest mLocationRequest;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Static and replaced by a new synchronized list on each initGeofenceLogic, so fences built in
     * an earlier run are dropped.
     */
    public static List<Geofence> mGeofenceList;
    /**
     * Adding callback listeners
     */
    private GoogleApiClient.ConnectionCallbacks connectionAddListener = new GoogleApiClient.ConnectionCallbacks() {
        // Runs after connect succeeds. If the client reports that it is neither connected nor
        // connecting, a new client is built instead; otherwise location and geofence registration
        // proceed.
        @Override
        public void onConnected(@Nullable Bundle bundle) {
            Logger.i(TAG, "onConnected");
            if (!mGoogleApiClient.isConnected()) {
                if (!mGoogleApiClient.isConnecting()) {
                    initGoogleAPIClient();
                }
            } else {

                if (AndroidPermissions.hasFullAccessToLocations()) {
                    Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                    try {
                        // With no last known location, updates are requested with the 1-second
                        // high-accuracy request. Any exception from either path is swallowed and
                        // geofence registration still runs.
                        if (mLastLocation == null) {
                            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, EmkitGeoMaster.this);
                        } else {
                            currentLatitude = mLastLocation.getLatitude();
                            currentLongitude = mLastLocation.getLongitude();
                            Logger.i(TAG, currentLatitude + " WORKS " + currentLongitude);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        // Registration uses the current mGeofenceList. An empty list makes the
                        // GeofencingRequest builder throw, which the surrounding catch absorbs, so
                        // no fences are added.
                        LocationServices.GeofencingApi.addGeofences(
                                mGoogleApiClient,
                                getGeofencingRequest(),
                                getGeofencePendingIntent()
                        ).setResultCallback(new ResultCallback<Status>() {
                            @Override
                            public void onResult(@NonNull Status status) {

                            }
                        });
                    } catch (Exception e) {
                    }
                } else if (userPlacesNotifier != null) {
                    // Without full location access, no fences are registered, and the notifier,
                    // when set, is told the update failed.
                    userPlacesNotifier.emkitUserPlacesUpdateFailure();
                }
            }
        }

        @Override
        public void onConnectionSuspended(int i) {
            Logger.e(TAG, "onConnectionSuspended");
        }
    };
    /**
     * Adding connection Fail listeners
     */
    private final GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            Logger.e(TAG, "onConnectionFailed");
        }
    };

    private EmkitGeoMaster(Context con) {
        this.context = con;
        Logger.i(TAG, "Master constructor");
    }

    /**
     * Only the first call's context is kept; contexts passed to later calls are ignored.
     */
    public static EmkitGeoMaster getInstance(Context context) {
        if (geofenceMaster == null) {
            geofenceMaster = new EmkitGeoMaster(context);
        }
        return geofenceMaster;
    }

    /**
     * Geofencing starts here only when full location access is already granted; otherwise
     * startGeofenceAfterPermission has to be called once permission is granted.
     */
    public void init(EmkitUserPlacesNotifier emkitUserPlacesNotifier) {
        Logger.i(TAG, "Master is initialized");
        userPlacesNotifier = emkitUserPlacesNotifier;
        if (AndroidPermissions.hasFullAccessToLocations()) {
            startGeofenceAfterPermission();
        }
    }


    public void startGeofenceAfterPermission() {
        // Fences are built right away and built again when the receiver fetch returns, on success
        // or error alike. Each run first removes the earlier registration, so the later run
        // replaces the earlier one.
        ProximityController.getInstance(context).getProximityReceivers(new EmkitReceiverNotifier() {
            @Override
            public void onSuccess() {
                fetchAndCreateGeofences(context);
            }

            @Override
            public void onError() {
                fetchAndCreateGeofences(context);
            }
        });

        fetchAndCreateGeofences(context);
        Logger.i(TAG, "Master is called after showing the permission");
    }


    public void fetchAndCreateGeofences(final Context applicationContext) {

        removeGeofences();

        Logger.i(TAG, "Starting to fetch and create geofences");
        // A non-empty cached list skips the network. On an API failure, no fences are created and
        // the client removed in the previous step stays disconnected.
        if (EmkitGeofenceMaster.getInstance(applicationContext).getGeofenceList() != null && EmkitGeofenceMaster.getInstance(applicationContext).getGeofenceList().size() != 0) {
            ArrayList<EmkitGeoFence> geofenceList = EmkitGeofenceMaster.getInstance(applicationContext).getGeofenceList();

            initGeofenceLogic(geofenceList);
        } else {
            EmkitGeoApiService emkitGeoApiService = new EmkitGeoApiService(applicationContext);
            emkitGeoApiService.getGeofenceList(applicationContext.getString(com.emcards.emkit.geo.R.string.emkitAPIKey), new EmkitGeofenceDataInterface() {
                @Override
                public void onSuccess(final ArrayList<EmkitGeoFence> geofenceList) {
                    initGeofenceLogic(geofenceList);
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    private void initGeofenceLogic(ArrayList<EmkitGeoFence> geofenceList) {
        // The list is written back to the cache, so later fetches reuse it instead of calling the
        // API.
        EmkitGeofenceMaster.getInstance(context).setGeofenceList(geofenceList);

        Gson gson = new Gson();
        String json = gson.toJson(geofenceList);
        Logger.i(TAG, json);
        mGeofenceList = Collections.synchronizedList(new ArrayList<Geofence>());
        this.geofenceList = geofenceList;
        int resp = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Without Play services, no client is built and no fences are created, but the location
        // request below is still set.
        if (resp == ConnectionResult.SUCCESS) {
            initGoogleAPIClient();
            for (EmkitGeoFence me : geofenceList) {
                if (me != null && me.getLatitude() != null && me.getLongitude() != null) {
                    String radius;
                    // Null, "" or "0" fall back to "100", while "250" stays "250". A non-numeric
                    // radius fails inside createGeofences, where the exception is logged and the
                    // entry skipped.
                    if (me.getRadius() != null && !me.getRadius().equals("") && !me.getRadius().equals("0")) {
                        radius = me.getRadius();
                    } else {
                        radius = "100";
                    }

                    // Coordinates are parsed here, outside createGeofences' try block, so a
                    // non-numeric latitude or longitude throws out of this loop and the remaining
                    // entries are not processed.
                    createGeofences(me.getGeofenceId(), Double.parseDouble(me.getLatitude()), Double.parseDouble(me.getLongitude()), radius);
                }
            }
        } else {
            Logger.e(TAG, "Your Device doesn't support Google Play Services.");

        }
        long INTERVAL = 1000L;
        // A high-accuracy request with both the normal and the fastest interval at 1000 ms, used
        // in onConnected when there is no last known location.
        mLocationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(INTERVAL).setFastestInterval(INTERVAL);
    }

    /**
     * Each call builds and connects a new client and overwrites the field, so later removals and
     * disconnects act on the newest client only.
     */
    public void initGoogleAPIClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(connectionAddListener)
                .addOnConnectionFailedListener(connectionFailedListener)
                .build();
        mGoogleApiClient.connect();
    }

    @SuppressLint("TimberArgCount")
    public void createGeofences(String id, double latitude, double longitude, String radius) {
        try {

            // The fence's own id becomes the request id, so transition events can tell fences
            // apart. Fences report both enter and exit and never expire.
            Geofence geofence = new Geofence.Builder()
                    .setRequestId(id)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                    .setCircularRegion(latitude, longitude, Float.parseFloat(radius))
                    .setExpirationDuration(Geofence.NEVER_EXPIRE).build();

            mGeofenceList.add(geofence);
        } catch (Exception e) {
            Log.i(TAG, "createGeofences: " + e.getMessage());
        }
    }

    public void removeGeofences() {
        Logger.i(TAG, "Removing all the geofences");
        if (mGoogleApiClient != null) {
            try {
                // Removing by PendingIntent drops every fence registered with it. The client is
                // then disconnected, and nothing happens at all if no client has been built yet.
                LocationServices.GeofencingApi.removeGeofences(mGoogleApiClient, getGeofencePendingIntent()).setResultCallback(this);

            } catch (Exception e) {
            }
            mGoogleApiClient.disconnect();
        }
    }

    private GeofencingRequest getGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // INITIAL_TRIGGER_ENTER makes Play services fire an enter event right away for any fence
        // the device is already inside.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofences(mGeofenceList);
        return builder.build();
    }

    private PendingIntent getGeofencePendingIntent() {
        // Reuse the PendingIntent if we already have it.
        if (mGeofencePendingIntent != null) {
            return mGeofencePendingIntent;
        }
        Intent intent = new Intent(context, GeofenceTransitionsIntentService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent each call, so
        // removal matches the intent used in addGeofences. FLAG_MUTABLE lets Play services attach
        // the transition data to the intent.
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Only updates the stored coordinates; fences are not rebuilt or re-registered here.
        currentLatitude = location.getLatitude();
        currentLongitude = location.getLongitude();
        Logger.i(TAG, "onLocationChanged");

    }


    protected void onStop() {
        if (mGoogleApiClient != null)
            mGoogleApiClient.disconnect();
    }

    protected void onStart() {
        if (mGoogleApiClient != null)
            mGoogleApiClient.connect();
    }

    private boolean calculateLatLongDistance(double myLat, double myLong, double lat, double longi, int distanceLimit) {
        boolean isWithinRange = false;
        try {
            double d = distance(lat, longi, myLat, myLong);
            if (d < distanceLimit)
                isWithinRange = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isWithinRange;
    }

    private double distance(double lat1, double lon1, double lat2, double lon2) {

        Location startPoint = new Location("start");
        startPoint.setLatitude(lat1);
        startPoint.setLongitude(lon1);

        Location endPoint = new Location("dest");
        endPoint.setLatitude(lat2);
        endPoint.setLongitude(lon2);

        double distance = startPoint.distanceTo(endPoint);
        // meters to miles
        double distance2 = distance * 0.000621371;

        // The miles factor times 1609.34 is about 1.0, so the result stays in meters; for example,
        // 500 m gives about 500.
        double dKm = (distance2 * 1609.34);

        return dKm;
    }


    @Override
    public void onResult(@NonNull Status status) {
    }

    private void startGeofenceCheck() {

    }
}
