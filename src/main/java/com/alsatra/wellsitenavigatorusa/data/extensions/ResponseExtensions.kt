package com.alsatra.wellsitenavigatorusa.data.extensions

import app.util.holder.AppResult
import retrofit2.Response

/**
 * A successful reply with a body becomes Success holding the body; any other reply becomes a
 * Failure with the HTTP status, e.g. "Error: 401 Unauthorized".
 */
fun <T> Response<T>.asFlow(): AppResult<T> {
    val body = body()
    return if (isSuccessful && body != null) AppResult.Success(body) else AppResult.Failure("Error: ${code()} ${message()}")
}
