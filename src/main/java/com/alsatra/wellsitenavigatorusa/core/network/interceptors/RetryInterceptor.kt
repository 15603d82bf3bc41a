package com.alsatra.wellsitenavigatorusa.core.network.interceptors

import kotlin.math.pow
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import logging.AppLog as AppLogger
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Retries on 5xx, 429 and exceptions, up to maxRetries attempts with exponential backoff.
 */
internal class RetryInterceptor : Interceptor {

    private val maxRetries = 3

    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response? = null
        var request = chain.request()

        repeat(maxRetries) { attempt ->
            try {
                // The previous response must be closed before a new proceed, or its connection
                // leaks.
                response?.close()
                response = null
                response = chain.proceed(request)

                if (response.isSuccessful) {
                    return response // Return instantly on success to avoid wasted delay() calls
                }

                when (response.code) {
                    // 5XX Server Errors, and specifically 429 Too Many Requests
                    in 500..599, 429 -> {
                        // Continue to retry logic
                    }
                    // For Client Errors like 401, 403, 404, etc... The request will never succeed
                    // Abort the retry loop immediately and return the error response.
                    else -> {
                        // Other non-success codes are returned at once without retrying.
                        return response
                    }
                }
            } catch (e: Exception) {
                // Retry on any failure
            }

            // Waits 1s, 2s, 4s after attempts 0, 1, 2, so a delay also follows the last attempt.
            val waitTime = 2.0.pow(attempt.toDouble()).toDuration(DurationUnit.SECONDS)
            runBlocking { delay(waitTime) }
        }

        // The last retryable error response wins over the fallback.
        if (response != null) {
            return response
        }

        // Return fallback response when all retries exhausted and no response was received
        AppLogger.logInfo(
            "RetryInterceptor",
            "Max retries ($maxRetries) exceeded, using fallback response"
        )

        val fallbackMediaType = "application/json".toMediaType()
        val fallbackBody = "{\"error\":\"Request failed after retries\"}"
            .toResponseBody(fallbackMediaType)

        // Synthetic 599 response, only returned when every attempt threw.
        return Response.Builder()
            .request(request)
            .sentRequestAtMillis(System.currentTimeMillis())
            .protocol(Protocol.HTTP_1_1)
            .code(599) // Custom code for 'Client Fallback/All Retries Exhausted'
            .message("Client fallback: max retries exceeded")
            .body(fallbackBody)
            .receivedResponseAtMillis(System.currentTimeMillis())
            .build()
    }
}
