/*
 * Applied with Single.compose to the Single of a Retrofit call, it unwraps each response so
 * downstream sees either the parsed body or a failure.
 */
package com.galrotro.android.rx.util;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Single;

/**
 * Turns a Retrofit {@link Response} into its body, or into an {@link HttpException} error when the
 * response is not successful.
 */
public class RetrofitHttpExceptionTransformer<T> implements Single.Transformer<Response<T>, T> {

    @Override
    public Single<T> call(Single<Response<T>> source) {
        // A 2xx response with an empty body yields just(null), which downstream receives as a null
        // value.
        return source.flatMap(response -> response.isSuccessful()
                ? Single.just(response.body())
                : Single.error(new HttpException(response)));
    }
}
