/*
 * Unchecked exception that shouldRetry builds with a summary message, using the last recorded
 * exception as the cause, when it reports a final failure.
 */
package com.alsatra.wellsitenavigatorusa.core.network.interceptors

class RetryOnErrorException : RuntimeException {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
