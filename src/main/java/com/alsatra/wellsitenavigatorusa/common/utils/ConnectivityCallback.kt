/*
 * Watches network callbacks from ConnectivityManager and only acts once it is registered there.
 * onCapabilitiesChanged keeps networkType up to date, and onLost records when the loss happened
 * and sends a "connectivity_lost" analytics event tagged with that type. The type stays null, and
 * is sent as "none", until the first capabilities change arrives.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker

class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
    private var lostTimeMillis: Long = 0L
    /**
     * Holds the type from the latest capabilities change, so a loss is reported with the type seen
     * before it.
     */
    var networkType: String? = null
    private var hasLostNetwork = false

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        hasLostNetwork = true
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)

        // Unmetered networks are reported as wifi, all others as cellular
        networkType = if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)) {
            "wifi"
        } else {
            "cellular"
        }

        if (hasLostNetwork) {
            if (lostTimeMillis > 0L) {
                System.currentTimeMillis()
            }
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // Zero means no loss has been recorded yet, which the check in onCapabilitiesChanged
        // depends on.
        lostTimeMillis = System.currentTimeMillis()
        hasLostNetwork = true

        AnalyticsTracker.logAnalyticsEvent(
            "connectivity_lost",
            mapOf("network_type" to (networkType ?: "none"))
        )
    }
}
