package com.alsatra.wellsitenavigatorusa.core.network.interceptors

/**
 * Apollo interceptor that retries failed requests.
 */
class ApolloRetryOnErrorInterceptor {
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
