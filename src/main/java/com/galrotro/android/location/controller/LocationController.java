/*
 * Declares how the location is asked for, observed, read once and set. Every location result is
 * paired with the LocationSource it came from. A location is an Option of CityLocation, which is
 * empty when there is none, or a LocationResponse for a current-location request.
 */
package com.galrotro.android.location.controller;

import arrow.core.Option;

import com.galrotro.domain.common.model.CityLocation;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Pair;

/** The user's location for the SDK: located on request, kept, and published to observers. */
public interface LocationController {
    Single<Pair<LocationResponse, LocationSource>> getCurrentLocation(boolean isExplicitUserRequest);

    Observable<Pair<Option<CityLocation>, LocationSource>> observeLocationUpdates();

    Single<Pair<Option<CityLocation>, LocationSource>> lastLocationSingle();

    void setLocation(Option<CityLocation> cityLocation, LocationSource locationSource);
}
