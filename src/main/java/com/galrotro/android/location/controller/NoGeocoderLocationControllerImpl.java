/*
 * Supplies the device position as a CityLocation holding only latitude, longitude and accuracy,
 * and keeps the latest location with its source in a relay whose every value is written to
 * preferences. getCurrentLocation checks both location permissions, connects to the fused location
 * provider, checks location settings, and yields either the last known location or a PendingIntent
 * the caller can use to resolve a problem. observeLocationUpdates and lastLocationSingle both read
 * from the relay and call loadLocation on subscription. loadLocation runs only while the relay is
 * empty and no load is in flight; it republishes the stored pair or refreshes it through
 * getCurrentLocation. setLocation pushes a value straight into the relay.
 */
package com.galrotro.android.location.controller;

import android.app.PendingIntent;
import android.location.Location;

import arrow.core.Option;
import arrow.core.OptionKt;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.galrotro.android.contract.PermissionChecker;
import com.galrotro.android.location.locationprovider.FusedLocationProviderApiWrapper;
import com.galrotro.android.rx.scheduler.RxSchedulerFactory2;
import com.galrotro.domain.common.model.CityLocation;
import com.galrotro.domain.common.model.LatLonLocation;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;

/**
 * Location controller without geocoder resolution for city names.
 */
public class NoGeocoderLocationControllerImpl implements LocationController {

    private final FusedLocationProviderApiWrapper fusedLocationProviderApiWrapper;
    private final RxSchedulerFactory2 rxSchedulerFactory;
    /**
     * Read by loadLocation to seed the relay, and written by the relay subscriber set up in the
     * constructor.
     */
    private final PreferencesLocation preferences;
    private final PermissionChecker permissionChecker;

    /**
     * Holds the latest location and its source, and replays that value to each new subscriber; it
     * has no value until setLocation or a load publishes one.
     */
    private BehaviorRelay<Pair<Option<CityLocation>, LocationSource>> locationRelay = BehaviorRelay.create();

    /**
     * The load started by loadLocation; while it is non-null and not disposed, no second load is
     * started.
     */
    private Disposable subscription;

    public NoGeocoderLocationControllerImpl(final FusedLocationProviderApiWrapper fusedLocationProviderApiWrapper,
                                            final RxSchedulerFactory2 rxSchedulerFactory,
                                            final PreferencesLocation preferences,
                                            final PermissionChecker permissionChecker)
    {
        this.fusedLocationProviderApiWrapper = fusedLocationProviderApiWrapper;
        this.rxSchedulerFactory = rxSchedulerFactory;
        this.preferences = preferences;
        this.permissionChecker = permissionChecker;

        // Because this subscriber is attached at construction, every value the relay accepts,
        // whether from setLocation or publishUpdate, is persisted with its source.
        locationRelay.subscribe(cityLocationLocationSourcePair -> {
            preferences.setCityLocation(cityLocationLocationSourcePair.getFirst(), cityLocationLocationSourcePair.getSecond());
        });
    }

    /**
     * Returns hasPermission false with a null location and a null intent when either permission is
     * missing. Otherwise it returns hasPermission true with a location, a resolution intent, or
     * neither. The source is USER_AUTO_LOCATE for an explicit request and AUTO_LOCATE otherwise.
     * The blocking work runs on the io scheduler and results are observed on trampoline.
     */
    @Override
    public Single<Pair<LocationResponse, LocationSource>> getCurrentLocation(final boolean isExplicitUserRequest) {
        // Both coarse and fine permission are required; holding only one counts as no permission.
        boolean hasLocationPermission = permissionChecker.hasCoarseLocation() && permissionChecker.hasFineLocation();
        final LocationSource locationSource;

        if (isExplicitUserRequest) {
            locationSource = LocationSource.USER_AUTO_LOCATE;
        } else {
            locationSource = LocationSource.AUTO_LOCATE;
        }

        // Returns early without touching the location API.
        if (!hasLocationPermission) {
            return Single.just(new Pair<>(new LocationResponse(null, null, false), locationSource));
        }

        // Starting from Single.just defers the blocking connect, which waits up to 2 seconds,
        // until subscription, so it runs on the io scheduler. The source is zipped in afterwards,
        // and augmentLocationInformation sees each successful pair before it is delivered.
        return Single.just(fusedLocationProviderApiWrapper)
                .map(fusedLocationProviderApiWrapper -> fusedLocationProviderApiWrapper.blockingConnect(2, TimeUnit.SECONDS))
                .map(connectionResult -> {
                    PendingIntent pendingIntent;
                    Location location;

                    // On a failed connection no settings check is made, and the connection's own
                    // resolution intent is passed on instead.
                    if (connectionResult.isSuccess()) {
                        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
                                .addLocationRequest(LocationRequest.create())
                                .setAlwaysShow(true)
                                .build();
                        // The settings check uses a default LocationRequest, and await blocks for
                        // up to 2 seconds for its status.
                        PendingResult<LocationSettingsResult> locationSettingsResult = fusedLocationProviderApiWrapper.checkLocationSettings(locationSettingsRequest);
                        Status locationSettingsStatus = locationSettingsResult.await(2, TimeUnit.SECONDS).getStatus();

                        // Settings are satisfied, so the last known location is used and no intent
                        // is needed.
                        if (locationSettingsStatus.isSuccess()) {
                            location = fusedLocationProviderApiWrapper.getLastLocation();
                            pendingIntent = null;
                        } else if (locationSettingsStatus.hasResolution()) {
                            pendingIntent = locationSettingsStatus.getResolution();
                            location = null;
                        } else {
                            pendingIntent = null;
                            location = null;
                        }
                    } else {
                        location = null;
                        pendingIntent = connectionResult.getResolution();
                    }
                    return new Pair<>(location, pendingIntent);
                })
                .map(locationDataAndResolution -> {
                    final CityLocation location;

                    // A null location becomes a null cityLocation. For example, a successful
                    // connection with settings that need resolution gives a response of (null,
                    // intent, true).
                    if (locationDataAndResolution.getFirst() != null) {
                        location = new CityLocation();
                        location.setLocation(new LatLonLocation(
                                locationDataAndResolution.getFirst().getLatitude(),
                                locationDataAndResolution.getFirst().getLongitude(),
                                locationDataAndResolution.getFirst().getAccuracy()
                        ));
                    } else {
                        location = null;
                    }

                    // hasPermission is true here because this chain is only reached after the
                    // permission check passed.
                    return new LocationResponse(location, locationDataAndResolution.getSecond(), true);
                })
                .zipWith(Single.just(locationSource), Pair::new)
                .doOnSuccess(this::augmentLocationInformation)
                .subscribeOn(rxSchedulerFactory.io())
                .observeOn(rxSchedulerFactory.trampoline());
    }

    /**
     * Called with each successful result of getCurrentLocation before subscribers receive it;
     * subclasses can override it, and it does nothing by default.
     */
    protected void augmentLocationInformation(Pair<LocationResponse, LocationSource> tuple) {
        // No-op by default
    }

    /**
     * Return the currently stored location in the form of a long lived observable that you can subscribe to.
     *
     * @return the observable stream
     */
    @Override
    public Observable<Pair<Option<CityLocation>, LocationSource>> observeLocationUpdates()
    {
        // Each subscription can start a load; if the relay already holds a value, that value is
        // replayed and no load starts.
        return locationRelay
                .doOnSubscribe(disposable -> loadLocation());
    }

    @Override
    public Single<Pair<Option<CityLocation>, LocationSource>> lastLocationSingle()
    {
        // Emits the first value the relay holds, either the one already there or the one a
        // triggered load publishes, and waits until one exists.
        return locationRelay
                .doOnSubscribe(disposable -> loadLocation())
                .take(1)
                .singleOrError();
    }

    @Override
    public void setLocation(Option<CityLocation> cityLocation, LocationSource locationSource) {
        // Bypasses loadLocation; the value also reaches preferences through the constructor
        // subscriber.
        locationRelay.accept(new Pair<>(cityLocation, locationSource));
    }

    /**
     * Seeds an empty relay from preferences, refreshing auto-located values with a fresh lookup,
     * and publishes the result on the io scheduler.
     */
    private void loadLocation()
    {
        // Skips the load when a value is already present or a previous load is still running.
        if (!locationRelay.hasValue() && (subscription == null || subscription.isDisposed())) {
            subscription = Single.defer(() -> {
                // Deferring makes the preferences read happen at subscription time on the io
                // scheduler, not when loadLocation is called.
                Pair<Option<CityLocation>, LocationSource> locationPair = preferences.getCityLocation();

                final LocationSource defaultSource;
                final boolean userInitiated;

                // Nothing stored, so a fresh automatic lookup is made and AUTO_LOCATE is the
                // fallback source.
                if (locationPair == null || locationPair.getFirst() == null) {
                    defaultSource = LocationSource.AUTO_LOCATE;
                    userInitiated = false;
                } else if (locationPair.getSecond() == LocationSource.USER_AUTO_LOCATE || locationPair.getSecond() == LocationSource.AUTO_LOCATE) {
                    // An auto-located stored value is refreshed, keeping whether the user asked
                    // for it. For example, a stored USER_AUTO_LOCATE leads to
                    // getCurrentLocation(true) with USER_AUTO_LOCATE as the fallback.
                    userInitiated = locationPair.getSecond() == LocationSource.USER_AUTO_LOCATE;
                    defaultSource = userInitiated ? LocationSource.USER_AUTO_LOCATE : LocationSource.AUTO_LOCATE;
                } else {
                    // Any other source is published unchanged, without a lookup.
                    return Single.just(locationPair);
                }

                // Only a response with permission and a non-null location becomes Some. Missing
                // permission, a null location, or any error from the lookup all become none with
                // the fallback source.
                return getCurrentLocation(userInitiated)
                        .map(locationResponseSourceTuple -> {
                            if (locationResponseSourceTuple.getFirst().hasPermission && locationResponseSourceTuple.getFirst().cityLocation != null) {
                                return new Pair<>(OptionKt.toOption(locationResponseSourceTuple.getFirst().cityLocation), locationResponseSourceTuple.getSecond());
                            } else {
                                return new Pair<Option<CityLocation>, LocationSource>(OptionKt.none(), defaultSource);
                            }
                        })
                        .onErrorReturn(throwable -> new Pair<>(OptionKt.none(), defaultSource));
            })
                    .subscribeOn(rxSchedulerFactory.io())
                    .subscribe(this::publishUpdate);
        }
    }

    /**
     * Maps a null update to none with UNKNOWN, so the relay always receives a pair.
     */
    private void publishUpdate(Pair<Option<CityLocation>, LocationSource> update) {
        if (update == null) {
            update = new Pair<>(OptionKt.none(), LocationSource.UNKNOWN);
        }

        locationRelay.accept(update);
    }

}
