/*
 * The callbacks that GalroTroGsonUtils.delegateException calls, one per failure. onUnauthorized
 * wins over onApiErrors. When the body holds no errors, that caller passes an empty list, not
 * null.
 */
package com.galrotro.android.gson;

import java.util.List;

import retrofit2.HttpException;

/**
 * Receives an API failure sorted by kind: an error body with API errors, a 401, another HTTP
 * error, or any other throwable.
 *
 * @param <E> the error body type
 * @param <A> the API error type
 */
public interface ApiErrorDelegate<E, A> {

    void onApiErrors(E errorBody, List<A> errors);

    void onUnauthorized(HttpException exception, List<A> errors);

    void onHttpError(HttpException httpException, String message, String url);

    void onUnknownError(Throwable throwable);
}
