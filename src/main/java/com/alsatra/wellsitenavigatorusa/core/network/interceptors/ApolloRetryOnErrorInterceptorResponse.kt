/*
 * Inspects each Apollo response in the retry loop and shares two Ref cells with shouldRetry: the
 * last exception, which shouldRetry reads for logging and analytics, and the attempt counter. A
 * thrown RetryException is the signal that shouldRetry treats as retryable.
 */
package com.alsatra.wellsitenavigatorusa.core.network.interceptors

import com.alsatra.wellsitenavigatorusa.core.network.interceptors.ApolloRetryOnErrorInterceptor.Companion.RetryException
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import kotlin.jvm.internal.Ref

/**
 * Records the response's exception, throws a RetryException when the request allows
 * retrying on error, and otherwise resets the retry counter.
 */
internal fun ApolloRetryOnErrorInterceptor.checkResponse(
    response: ApolloResponse<*>,
    request: ApolloRequest<*>,
    lastException: Ref.ObjectRef<Throwable?>,
    retryAttempt: Ref.IntRef
) {
    if (response.exception != null) {
        // Only overwritten, never cleared, so a response without an exception leaves an earlier
        // one in place.
        lastException.element = response.exception
    }

    // retryOnError is nullable; null or false skips the throw even when an exception is present.
    if (request.retryOnError == true) {
        response.exception?.let { exception ->
            request.operation.let { operation ->
                exception.message
                // Throw custom RetryException
                throw RetryException(
                    operationName = operation.name(),
                    operationType = getOperationType(operation),
                    operationId = operation.id(),
                    cause = exception
                )
            }
        }
    }
    // Reached only when nothing was thrown, so the next failure starts its backoff from 2 seconds
    // again.
    retryAttempt.element = 0
}
