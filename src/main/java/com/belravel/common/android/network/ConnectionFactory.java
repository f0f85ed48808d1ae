/*
 * Makes blocking requests with one shared OkHttp client and returns their status and body as a
 * Connection. getConnection can add DEFAULT_PARAMETERS through addQueryParameters, then rewrites
 * the address with Backend.url. It sets the default headers and then the caller's, attaches a POST
 * body, and reads the whole body before the response closes. Failures are logged and returned as a
 * Connection with code -1 rather than thrown.
 */
package com.belravel.common.android.network;

import android.net.Uri;

import com.belravel.common.android.util.DLog;
import com.lanmefen.fcc.network.Backend;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking HTTP requests for the league screens (call it off the UI thread). Every address goes
 * through {@link Backend#url}, so the one back-end setting points these calls at the stand-in.
 */
public final class ConnectionFactory {
    public enum RequestMethod { GET, POST }

    /** The query parameters every league feed request carries. */
    public static final Map<String, String> DEFAULT_PARAMETERS;
    /** The headers every league feed request carries. */
    public static final Map<String, String> DEFAULT_HEADERS;

    static {
        // Insertion-ordered and wrapped unmodifiable, so every caller shares the same defaults but
        // cannot change them; callers copy them before adding their own.
        Map<String, String> parameters = new LinkedHashMap<>();
        parameters.put("platform", "android");
        DEFAULT_PARAMETERS = Collections.unmodifiableMap(parameters);
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Accept", "text/xml");
        DEFAULT_HEADERS = Collections.unmodifiableMap(headers);
    }

    /**
     * Shared by every getConnection call; connecting and reading each give up after 30 seconds,
     * which the caller sees as code -1.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private ConnectionFactory() {
    }

    /** The URL with these parameters added to its query (existing ones are kept). */
    public static String addQueryParameters(String url, Map<String, String> parameters) {
        // Null or empty parameters return the URL unchanged.
        if (parameters == null || parameters.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            // appendQueryParameter encodes the pair and appends it without replacing anything, so
            // a key already in the URL appears twice. For example, "feed?x=1" with {platform:
            // android} gives "feed?x=1&platform=android".
            builder.appendQueryParameter(parameter.getKey(), parameter.getValue());
        }
        return builder.build().toString();
    }

    /**
     * Makes the request and waits for its answer.
     *
     * @param body the request body (POST); null sends an empty one
     * @param headers headers of this request, sent after the default ones
     * @param listener unused; kept for the callers' signature
     * @param defaultParameters add {@link #DEFAULT_PARAMETERS} to the query
     * @param defaultHeaders send {@link #DEFAULT_HEADERS}
     * @param geoParameters add the device location to the query; no location is known here, so
     *                      nothing is added
     * @return never null: a failed request has code -1
     */
    public static Connection getConnection(String url, RequestMethod method, byte[] body,
                                           Map<String, String> headers, Object listener,
                                           boolean defaultParameters, boolean defaultHeaders,
                                           boolean geoParameters) {
        Connection connection = new Connection();
        // Default parameters go in before Backend.url rewrites the address, so the rewritten
        // address carries them too.
        String address = Backend.INSTANCE.url(defaultParameters ? addQueryParameters(url, DEFAULT_PARAMETERS) : url);
        Request.Builder request = new Request.Builder().url(address);
        String contentType = null;
        if (defaultHeaders) {
            for (Map.Entry<String, String> header : DEFAULT_HEADERS.entrySet()) {
                // header replaces any earlier value of the same name, so a caller's header of that
                // name set below overrides a default one.
                request.header(header.getKey(), header.getValue());
            }
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if ("Content-Type".equalsIgnoreCase(header.getKey())) {
                    // Content-Type is held back and given to the body instead, since OkHttp takes
                    // a body's type from its MediaType.
                    contentType = header.getValue();
                } else if (!"Content-Length".equalsIgnoreCase(header.getKey())) {
                    request.header(header.getKey(), header.getValue());
                }
            }
        }
        // Any method other than POST is sent as a GET, the builder's default.
        if (method == RequestMethod.POST) {
            MediaType type = contentType == null ? null : MediaType.parse(contentType);
            request.post(RequestBody.create(body == null ? new byte[0] : body, type));
        }
        // The body is read in full inside try-with-resources, so it stays in connection.data after
        // the response closes.
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            connection.code = response.code();
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                connection.data = responseBody.bytes();
            }
        } catch (IOException | IllegalArgumentException e) {
            // Only logged: code stays -1 and data stays empty, which the caller sees as
            // unsuccessful.
            DLog.e("Request failed: " + address, e);
        }
        return connection;
    }
}
