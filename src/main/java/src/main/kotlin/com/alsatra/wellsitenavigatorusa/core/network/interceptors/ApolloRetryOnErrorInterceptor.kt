package com.alsatra.wellsitenavigatorusa.core.network.interceptors

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.alsatra.wellsitenavigatorusa.core.network.monitoring.NetworkMonitor
import kotlin.math.pow
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import logging.AppLog as AppLogger

/**
 * Apollo interceptor that logs the first failed response of a request flow and, when enabled,
 * retries the flow on exceptions while the network is connected.
 */
internal class ApolloRetryOnErrorInterceptor(
    internal val networkMonitor: NetworkMonitor,
    internal val retryEnabled: Boolean,
) : ApolloInterceptor {

    /**
     * Classifies by substring of the runtime class name, so the order of checks decides ties; any
     * lookup failure yields "unknown".
     */
    internal fun <D : Operation.Data> getOperationType(operation: Operation<D>): String {
        return try {
            val className = operation::class.simpleName ?: "Unknown"
            when {
                className.contains("Query") -> "query"
                className.contains("Mutation") -> "mutation"
                className.contains("Subscription") -> "subscription"
                else -> "unknown"
            }
        } catch (e: Exception) {
            "unknown"
        }
    }

    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {
        var retryCount = 0
        // Last failure of this request flow, so that a failure is logged only once
        var lastFailure: String? = null

        // At most three retries, 2 s, 4 s, then 8 s apart, as shouldRetry allows, and only while
        // both conditions hold.
        return chain.proceed(request)
            .onEach { response ->
                if (lastFailure == null && (response.hasErrors() || response.data == null)) {
                    val errorMsg = when {
                        response.hasErrors() -> "GraphQL Errors: ${response.errors?.joinToString { it.message }}"
                        response.data == null -> "No data and no errors"
                        else -> "Unknown error"
                    }
                    // retryCount reflects retries made before this response, e.g. "query Foo
                    // failed after 2 retries."
                    val failure = "${getOperationType(request.operation)} ${request.operation.name()} failed after $retryCount retries. $errorMsg"
                    lastFailure = failure
                    AppLogger.logInfo("ApolloInterceptor", failure)
                }
            }
            .retryWhen { cause, _ ->
                // Retry only when enabled and the network is available
                val shouldRetry = retryEnabled && networkMonitor.isConnected() && retryCount < 3
                if (shouldRetry) {
                    // Counted before the retry starts, so the next failure log sees the updated
                    // number.
                    retryCount++
                    AppLogger.logInfo(
                        "ApolloInterceptor",
                        "Retrying ${getOperationType(request.operation)} ${request.operation.name()}: ${lastFailure ?: cause.message}"
                    )
                    delay(2.0.pow(retryCount).seconds)
                }
                shouldRetry
            }
    }

    companion object {
        /**
         * Exception thrown to trigger a retry of a failed operation
         * @param operationName The GraphQL operation name for identification
         * @param operationType The GraphQL operation type
         * @param operationId The operation ID
         * @param cause The original exception that caused the retry
         */
        class RetryException(
            operationName: String,
            operationType: String,
            operationId: String,
            cause: Throwable?
        ) : Exception(retryExceptionMessage(operationName, operationType, operationId, cause), cause)
    }
}

/**
 * Builds one line from the operation and its cause, adding the cause's own cause when present.
 * With no cause it reads "UnknownException: Unknown error".
 */
private fun retryExceptionMessage(
    operationName: String,
    operationType: String,
    operationId: String,
    cause: Throwable?
): String {
    val causeType = cause?.javaClass?.simpleName ?: "UnknownException"
    val causeMessage = cause?.message ?: "Unknown error"
    val rootCause = cause?.cause
    val rootCauseInfo =
        if (rootCause != null) " | Root cause: ${rootCause.javaClass.simpleName}: ${rootCause.message}" else ""
    return "Apollo $operationType '$operationName' (id: $operationId) failed: $causeType: $causeMessage$rootCauseInfo"
}
