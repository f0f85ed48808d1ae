/*
 * Records analytics for an error and then hands it to the subclass's ApiErrorDelegate callbacks.
 * error passes the throwable to GalroTroGsonUtils.delegateException with an inner delegate. Each
 * inner callback does four things in order: calls recordAnalyticsError per ApiError or once as a
 * fallback, sets the handled flag, calls onAnyError, and forwards to the outer method of the same
 * name. Afterwards the superclass error handling runs. Runtime exceptions from either stage are
 * logged rather than rethrown.
 */
package com.galrotro.android.rx;

import com.galrotro.android.contract.Logger;
import com.galrotro.android.gson.ApiErrorDelegate;
import com.galrotro.android.gson.GalroTroGsonUtils;
import com.galrotro.domain.common.model.error.ApiError;
import com.galrotro.domain.common.model.error.ApiErrorProvider;
import com.galrotro.java.util.Lists;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.HttpException;

/**
 * This extension class of {@link EndSubscriber} emits analytics events
 * anytime a corresponding error with the api has occured. 
 *
 * @param <T>
 * @param <ErrorBodyEB>
 */
@Deprecated
public abstract class AnalyticsApiSubscriber<T, ErrorBodyEB extends ApiErrorProvider<ApiError>>
        extends EndSubscriber<T>
        implements ApiErrorDelegate<ErrorBodyEB, ApiError> {
    private static final String TAG = AnalyticsApiSubscriber.class.getSimpleName();

    public final Logger logger;
    /**
     * Passed to delegateException as the error body type.
     */
    Class<? extends ErrorBodyEB> errorClass;

    public AnalyticsApiSubscriber(final Class<? extends ErrorBodyEB> errorClass,
                                  final Logger logger) {
        this.errorClass = errorClass;
        this.logger = logger;
    }

    /**
     * Status 0 is passed wherever no API or HTTP code is available.
     */
    public abstract void recordAnalyticsError(final int status,
                                              final String message);

    @Override
    public void onEnd() {
    }

    /**
     * Receives null for parsed API errors and the originating throwable in every other callback.
     */
    public void onAnyError(final Throwable e) {
    }

    @Override
    public final void error(final Throwable throwable) {
        // A captured local must be effectively final, so this holder acts as a flag the anonymous
        // delegate can set. It tells the catch block whether recording already happened.
        AtomicBoolean hasDelegatedError = new AtomicBoolean(false);

        try {
            // Only grab the throwable and emit an event, then call super
            GalroTroGsonUtils.delegateException(throwable, errorClass, new ApiErrorDelegate<ErrorBodyEB, ApiError>() {
                @Override
                public void onApiErrors(ErrorBodyEB errorBodyEB, List<ApiError> errors) {
                    // Record sg-api specific error codes
                    if (Lists.isNullOrEmpty(errors)) {
                        // An empty or null list still yields one record, so no API error goes
                        // unreported.
                        recordAnalyticsError(0, null);
                    } else {
                        for (ApiError error : errors) {
                            recordAnalyticsError(error.getCode(), error.getMessage());
                        }
                    }

                    // The flag is set before onAnyError and the subclass callback run. If either
                    // of them throws, the catch block logs the exception without recording the
                    // error a second time.
                    hasDelegatedError.set(true);
                    onAnyError(null);

                    // Call overridden method
                    AnalyticsApiSubscriber.this.onApiErrors(errorBodyEB, errors);
                }

                @Override
                public void onUnauthorized(HttpException exception, List<ApiError> errors) {
                    // Record sg-api specific error codes
                    if (Lists.isNullOrEmpty(errors)) {
                        // Without parsed errors, the HTTP status code and message of the exception
                        // are recorded instead.
                        recordAnalyticsError(exception.code(), exception.message());
                    } else {
                        for (ApiError error : errors) {
                            recordAnalyticsError(error.getCode(), error.getMessage());
                        }
                    }

                    hasDelegatedError.set(true);
                    onAnyError(exception);

                    // Call overridden method
                    AnalyticsApiSubscriber.this.onUnauthorized(exception, errors);
                }

                @Override
                public void onHttpError(HttpException httpException, String message, String url) {
                    // Record http exception error
                    recordAnalyticsError(httpException.code(), httpException.message());

                    hasDelegatedError.set(true);
                    onAnyError(httpException);

                    // Call overridden method
                    AnalyticsApiSubscriber.this.onHttpError(httpException, message, url);
                }

                @Override
                public void onUnknownError(Throwable unknownThrowable) {
                    // Record unknown throwable error
                    recordAnalyticsError(0, unknownThrowable.toString());

                    hasDelegatedError.set(true);
                    onAnyError(unknownThrowable);

                    // Call overridden method
                    AnalyticsApiSubscriber.this.onUnknownError(unknownThrowable);
                }
            });
        } catch (RuntimeException runtimeException) {
            // Runtime exceptions from delegation or from any callback land here and are logged,
            // not rethrown.
            logger.e(TAG, "Exception delegating exception " + throwable.toString(), runtimeException);

            if (!hasDelegatedError.get()) {
                // This fallback runs only when no callback reached its flag, which prevents a
                // duplicate analytics record.
                recordAnalyticsError(0, throwable.toString());
                onAnyError(throwable);
            }
        }

        try {
            // This runs even when delegation failed. Its runtime exceptions are also logged, so
            // error itself does not throw them.
            AnalyticsApiSubscriber.super.error(throwable);
        } catch (RuntimeException onEndRuntimeException) {
            logger.e(TAG, "Exception propagating onEnd() after exception " + throwable.toString(), onEndRuntimeException);
        }
    }
}
