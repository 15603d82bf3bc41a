package com.alsatra.wellsitenavigatorusa.core.network.interceptors

import app.cache.RemoteConfigProvider
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tile-specific retry driven by remote config, retrying only 5xx, 429 and network exceptions.
 */
internal class TileRetryInterceptor(
    private val remoteConfigProvider: RemoteConfigProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // A zero config value falls back to the default, e.g. 0 retries becomes 2.
        val maxRetry = remoteConfigProvider.readLong(RemoteConfigKey.TILE_MAX_RETRY_COUNT).toInt().nonZeroOrDefault(2)
        val retryDelay = remoteConfigProvider.readLong(RemoteConfigKey.TILE_RETRY_DELAY_MILLIS).nonZeroOrDefault(300)

        var attempt = 0
        var response: Response? = null
        var exception: Exception? = null
        var request = chain.request()

        // The loop is inclusive, so maxRetry 2 means up to 3 attempts in total.
        while (attempt <= maxRetry) {
            try {
                response?.close()
                response = null
                response = chain.proceed(request)

                if (response.isSuccessful) {
                    return response
                }

                when (response.code) {
                    // Retry on server errors (5xx) or too many requests (429)
                    in 500..599, 429 -> {
                        // Continue to retry logic
                    }
                    // For other status codes, don't retry
                    else -> {
                        return response
                    }
                }

            } catch (e: Exception) {
                exception = e

                // Any other exception is rethrown immediately without further attempts.
                when (e) {
                    is SocketTimeoutException,
                    is InterruptedIOException,
                    is UnknownHostException,
                    is ConnectException,
                    is SocketException -> {
                        // Retry on timeouts, interruptions, unknown hosts and connection failures
                    }
                    else -> {
                        // For other exceptions, don't retry
                        throw e
                    }
                }
            }

            attempt++
            if (attempt <= maxRetry) {
                // No delay after the final attempt.
                runBlocking { delay(retryDelay) }
            }
        }

        // A retryable error response is preferred over the recorded exception.
        if (response != null) {
            return response
        }

        // If no response and we have an exception, throw it
        throw exception ?: IllegalStateException("Request failed with no response or exception")
    }
}

/** The value, or [default] when the remote config left it at 0. */
private fun Int.nonZeroOrDefault(default: Int): Int = if (this != 0) this else default

private fun Long.nonZeroOrDefault(default: Long): Long = if (this != 0L) this else default
