package com.alsatra.wellsitenavigatorusa.core.network.interceptors

import kotlin.time.Duration
import kotlinx.coroutines.delay

/**
 * Suspends for the delay between retry attempts.
 */
internal suspend fun retryDelay(delayDuration: Duration) {
    // This suspends without blocking the thread, and cancelling the coroutine interrupts the wait.
    delay(delayDuration)
}
