package com.alsatra.wellsitenavigatorusa.core.network.monitoring

/**
 * The state a [NetworkMonitor] publishes: [Connected] when the active network reaches the
 * internet, [Degraded] when only part of the probes answer, [Disconnected] otherwise.
 */
sealed interface NetworkConnectivity {
    data object Connected : NetworkConnectivity
    data object Degraded : NetworkConnectivity
    data object Disconnected : NetworkConnectivity
}
