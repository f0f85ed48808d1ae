/*
 * Routes a request failure to exactly one ApiErrorDelegate callback, chosen from the HTTP status
 * and the error body parsed from the response. The class has only static methods, and its
 * constructor throws even when reached by reflection.
 */
package com.galrotro.android.gson;

import com.galrotro.domain.common.model.error.ApiErrorProvider;

import java.util.Collections;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Sorts a request failure for an {@link ApiErrorDelegate}.
 */
public final class GalroTroGsonUtils {

    private GalroTroGsonUtils() {
        throw new AssertionError("No instances");
    }

    /**
     * A non-HTTP throwable goes to onUnknownError. For an HTTP error the body is parsed as
     * errorClass: a 401 goes to onUnauthorized, a body with API errors to onApiErrors, anything
     * else to onHttpError with the request URL.
     */
    public static <E extends ApiErrorProvider<A>, A> void delegateException(
            Throwable throwable, Class<? extends E> errorClass, ApiErrorDelegate<E, A> delegate) {
        if (!(throwable instanceof HttpException)) {
            delegate.onUnknownError(throwable);
            return;
        }
        HttpException httpException = (HttpException) throwable;
        E body = GalroTroGsonUtilsKt.getBodyAs(httpException, errorClass);
        // Defaults to an empty list, so onUnauthorized never receives null.
        List<A> errors = body == null || body.getErrors() == null
                ? Collections.emptyList() : body.getErrors();
        // The 401 check comes before the errors check. A 401 whose body holds API errors still
        // goes to onUnauthorized. For example, a 422 with errors goes to onApiErrors, and a 500
        // whose body gives no errors goes to onHttpError.
        if (httpException.code() == 401) {
            delegate.onUnauthorized(httpException, errors);
        } else if (body != null && body.getErrors() != null) {
            delegate.onApiErrors(body, errors);
        } else {
            Response<?> response = httpException.response();
            // The URL of the request that failed; it is null when the exception carries no
            // response.
            String url = response == null ? null : response.raw().request().url().toString();
            delegate.onHttpError(httpException, httpException.message(), url);
        }
    }
}
