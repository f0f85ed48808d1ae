package com.galrotro.android.gson

import retrofit2.HttpException

// Parses the error body of the response into the given type, or returns null if that fails
fun <T : Any> HttpException.getBodyAs(
        clazz: Class<T>,
): T? = try {
    // string() consumes the error body, so it can be read only once.
    GalroTroGson.standardGson.fromJson(response()?.errorBody()?.string(), clazz)
} catch (_: Throwable) {
    null
}
