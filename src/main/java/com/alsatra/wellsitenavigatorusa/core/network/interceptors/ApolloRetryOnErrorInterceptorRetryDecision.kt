/*
 * Decides, for a caught error, whether the request gets another attempt: only a RetryException
 * with fewer than three prior attempts waits and returns true. Every other case logs the failure
 * and builds analytics tags from the last recorded exception, network state and attempt count. It
 * reports them only when retryEnabled is set, then returns false.
 */
package com.alsatra.wellsitenavigatorusa.core.network.interceptors

import analytics.tracking.AnalyticsTracker2
import com.alsatra.wellsitenavigatorusa.core.network.interceptors.ApolloRetryOnErrorInterceptor.Companion.RetryException
import com.alsatra.wellsitenavigatorusa.core.network.monitoring.NetworkConnectivity
import com.apollographql.apollo.api.ApolloRequest
import kotlin.jvm.internal.Ref
import kotlin.math.pow
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import logging.AppLog

/**
 * Decides whether a failed request is retried with exponential backoff, and
 * logs and reports the failure once no retry is left.
 */
internal suspend fun ApolloRetryOnErrorInterceptor.shouldRetry(
    e: Throwable,
    request: ApolloRequest<*>,
    retryAttempt: Ref.IntRef,
    lastException: Ref.ObjectRef<Throwable?>
): Boolean {
    if (e is RetryException) {
        if (retryAttempt.element < 3) {
            // The counter is incremented before use, so attempts 1, 2 and 3 wait 2, 4 and 8
            // seconds; at 3 the check fails and the request gives up.
            val delay = 2.0.pow(++retryAttempt.element).seconds
            delay.inWholeMilliseconds

            e.cause?.message?.take(100)
            delay(delay)
            return true
        }
    }

    val operation = request.operation
    val operationName = operation.name()
    // Counts retries since checkResponse last reset the counter, so it is at most 3.
    val totalRetries = retryAttempt.element
    val exceptionType = lastException.element?.javaClass?.simpleName
    val exceptionMessage = lastException.element?.message?.take(200)

    AppLog.logDebug(
        "ApolloRetryOnErrorInterceptor",
        "Request $operationName failed after $totalRetries attempts. " +
            "Last error: $exceptionType: $exceptionMessage"
    )

    // Reads the monitor's current state once; the when covers all three connectivity cases, so
    // each maps to a tag string.
    val internetAvailableStatus = when (networkMonitor.state.value) {
        NetworkConnectivity.Connected -> "true"
        NetworkConnectivity.Degraded -> "degraded"
        NetworkConnectivity.Disconnected -> "false"
    }

    val parameters = buildMap {
        put("operation_name", operationName)
        put("operation_id", operation.id())
        put("operation_type", getOperationType(operation))
        put("internet_available", internetAvailableStatus)

        lastException.element?.let { exc ->
            val codeRegex = Regex("(\\d{3})")
            // Takes the first run of three digits in the message, e.g. "HTTP 503: Service
            // Unavailable" tags 503; with no match, no key is added.
            val matchResult = exc.message?.let { codeRegex.find(it) }
            matchResult?.let {
                put("http_status_code", it.groupValues[1])
            }
        }

        put("retry_attempts", retryAttempt.element.toString())

        lastException.element?.let { exc ->
            put("exception_type", exc::class.simpleName ?: "Unknown")
            put("exception_class", exc::class.qualifiedName ?: "Unknown")
            exc.message?.let { failureMsg ->
                put("exception_message", failureMsg.take(200))
            }

            exc.cause?.let { rootCause ->
                put("root_cause_type", rootCause::class.simpleName ?: "Unknown")
                rootCause.message?.let { rootCauseMessage ->
                    put("root_cause_message", rootCauseMessage.take(200))
                }
            }
        }
    }

    // The debug log above is always written; only the analytics report depends on retryEnabled.
    if (retryEnabled) {
        val errorMessage = "Request $operation failed after ${retryAttempt.element} attempts."
        AnalyticsTracker2.trackError(
            throwable = RetryOnErrorException(errorMessage, lastException.element),
            message = "ApolloRetryOnErrorInterceptor",
            tags = parameters
        )
    }
    return false
}
