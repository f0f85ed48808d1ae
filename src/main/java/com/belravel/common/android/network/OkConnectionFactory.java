/*
 * Creates the shared client lazily under the class lock, so concurrent first calls still get one
 * instance. Its interceptor replaces each request's URL with Backend.url of that URL before the
 * call goes on.
 */
package com.belravel.common.android.network;

import com.lanmefen.fcc.network.Backend;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The one OkHttp client of the league screens' own requests. Every request it sends goes through
 * {@link Backend#url}, so the one setting points these calls at another back end too.
 */
public final class OkConnectionFactory {
    private static OkHttpClient cachedClient;

    private OkConnectionFactory() {
    }

    public static synchronized OkHttpClient getCachedClient() {
        if (cachedClient == null) {
            cachedClient = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String target = Backend.INSTANCE.url(request.url().toString());
                        // Only the URL changes; newBuilder keeps the method, headers and body.
                        return chain.proceed(request.newBuilder().url(target).build());
                    })
                    .build();
        }
        return cachedClient;
    }
}
