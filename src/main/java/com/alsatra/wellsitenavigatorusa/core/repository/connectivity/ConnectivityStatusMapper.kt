/*
 * Converts each network-monitor connectivity reading into a domain connectivity status. The class
 * holds no state, so one instance can be shared and called from anywhere, in any order.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.connectivity

import connectivity.ConnectedStatus
import connectivity.ConnectivityStatus
import connectivity.DisconnectedStatus
import connectivity.UnavailableStatus
import com.alsatra.wellsitenavigatorusa.core.network.monitoring.NetworkConnectivity.Connected
import com.alsatra.wellsitenavigatorusa.core.network.monitoring.NetworkConnectivity.Degraded
import com.alsatra.wellsitenavigatorusa.core.network.monitoring.NetworkConnectivity.Disconnected
import com.alsatra.wellsitenavigatorusa.core.network.monitoring.NetworkConnectivity

/**
 * Maps the network-level [NetworkConnectivity] type to the domain-level [ConnectivityStatus].
 *
 * The mapping is straightforward:
 * - [Connected] -> [ConnectedStatus]
 * - [Degraded] -> [DisconnectedStatus]
 * - [Disconnected] -> [UnavailableStatus]
 */
class ConnectivityStatusMapper {

    /**
     * The when has no else branch, so the compiler requires it to cover every NetworkConnectivity
     * subtype. Adding a new subtype will fail to compile here until it is given a status.
     */
    fun toConnectivityStatus(networkConnectivity: NetworkConnectivity): ConnectivityStatus =
        when (networkConnectivity) {
            is Connected -> ConnectedStatus
            is Degraded -> DisconnectedStatus
            is Disconnected -> UnavailableStatus
        }
}
