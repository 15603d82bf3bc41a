/*
 * Double-checks connectivity by probing the first two configured endpoints in parallel, then turns
 * the share of probes that returned their expected status code into Connected, Degraded or
 * Disconnected. It reads the monitor's state, calls poll for each endpoint, and reports the
 * outcome through updateState. It skips probing if the state is already Connected by the time the
 * wait ends.
 */
package com.alsatra.wellsitenavigatorusa.core.network.monitoring

import com.alsatra.wellsitenavigatorusa.core.network.monitoring.NetworkConnectivity.Connected
import com.alsatra.wellsitenavigatorusa.core.network.monitoring.NetworkConnectivity.Degraded
import com.alsatra.wellsitenavigatorusa.core.network.monitoring.NetworkConnectivity.Disconnected
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import logging.AppLog as AppLogger

internal suspend fun ConnectivityMonitor.fallbackVerification(scope: CoroutineScope, immediate: Boolean) {
    // Wait for the probe timeout before verifying, unless an immediate check was requested
    delay(if (immediate) 0.seconds else ConnectivityMonitor.PROBE_TIMEOUT)

    // Avoid probing if connectivity has been restored already
    if (state.value == Connected) return

    val results = ConnectivityMonitor.PROBE_ENDPOINTS.entries.take(2).shuffled()
        .map { (url, statusCode) ->
            scope.async { poll(url, statusCode) }
        }
        .awaitAll()

    // With two probes the ratio is 0, 50 or 100, so one success out of two gives 50 and counts as
    // Connected. With no endpoints it is 0.0/0, which is NaN, and that falls through to
    // Disconnected.
    val healthRatio =
        (results.count { it }.toDouble() / results.size * 100)

    when {
        healthRatio >= 50 -> {
            AppLogger.logInfo("ConnectivityMonitor", "Fallback verification successful. Connected.")
            updateState(Connected)
        }
        healthRatio > 0 -> {
            AppLogger.logInfo("ConnectivityMonitor", "Fallback verification shows degraded connectivity.")
            updateState(Degraded)
        }
        else -> {
            AppLogger.logInfo("ConnectivityMonitor", "Fallback verification failed. Disconnected.")
            updateState(Disconnected)
        }
    }
}
