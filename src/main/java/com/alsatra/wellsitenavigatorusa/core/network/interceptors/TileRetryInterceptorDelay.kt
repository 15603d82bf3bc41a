package com.alsatra.wellsitenavigatorusa.core.network.interceptors

import kotlinx.coroutines.delay

/**
 * Suspends for the given number of milliseconds between tile retry attempts.
 */
internal suspend fun tileRetryDelay(retryDelayMillis: Long) {
    // A delay of zero or less returns at once.
    delay(retryDelayMillis)
}
