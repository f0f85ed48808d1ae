package com.galrotro.android.rx;

import androidx.annotation.NonNull;

import com.galrotro.android.rx.util.RetrofitHttpExceptionTransformer;

import retrofit2.Call;
import retrofit2.Response;

import rx.Single;

/**
 * Maps from {@link retrofit2.Call} to {@link Single} for HTTP response handling
 */
@Deprecated
@SuppressWarnings("WeakerAccess")
public final class CallMapper {

    /**
     * Converts {@link Call} to {@link Single}
     *
     * @param call provided call
     * @param <T>  body type of response
     * @return Result as a {@link Single}
     */
    @NonNull
    public static <T> Single<Response<T>> fromCall(@NonNull final Call<T> call) {
        return Single.fromEmitter(
                singleEmitter -> {
                    // A Retrofit Call executes only once, so each subscription runs a fresh clone.
                    final Call<T> clone = call.clone();
                    // Unsubscribing cancels the in-flight clone.
                    singleEmitter.setCancellation(clone::cancel);
                    Response<T> response = null;
                    try {
                        // This is a blocking call on the subscribing thread, so callers must
                        // choose the thread with subscribeOn.
                        response = clone.execute();
                    } catch (Exception ex) {
                        singleEmitter.onError(ex);
                    }
                    // The response is null only when execute threw, so exactly one of onError and
                    // onSuccess fires. HTTP error statuses still arrive here as a successful
                    // Response.
                    if (response != null) {
                        singleEmitter.onSuccess(response);
                    }
                });
    }

    /**
     * Converts {@link Call} to {@link Single}
     *
     * @param call provided call
     * @param <T>  body type of response
     * @return Result as a {@link Single}
     */
    @NonNull
    public static <T> Single<T> fromCallCompat(@NonNull final Call<T> call) {
        return fromCall(call).compose(new RetrofitHttpExceptionTransformer<>());
    }

    /**
     * Prevents instantiation.
     */
    private CallMapper() {
        throw new AssertionError("No instances");
    }

}
