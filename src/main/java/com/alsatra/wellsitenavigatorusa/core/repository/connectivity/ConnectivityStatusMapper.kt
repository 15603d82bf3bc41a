package com.alsatra.wellsitenavigatorusa.core.repository.connectivity

import domain.ConnectedStatus
import domain.ConnectivityStatus
import domain.DisconnectedStatus
import domain.UnavailableStatus
import network.Connected
import network.Degraded
import network.Disconnected
import network.NetworkConnectivity

/**
 * Maps the network-level [NetworkConnectivity] type to the domain-level [ConnectivityStatus].
 *
 * The mapping is straightforward:
 * - [Connected] -> [ConnectedStatus]
 * - [Degraded] -> [DisconnectedStatus]
 * - [Disconnected] -> [UnavailableStatus]
 */
internal class ConnectivityStatusMapper {

    /**
     * The when is exhaustive with no else branch, so it is a compile error until any new
     * NetworkConnectivity subtype gets its own mapping here.
     */
    fun toConnectivityStatus(networkConnectivity: NetworkConnectivity): ConnectivityStatus =
        when (networkConnectivity) {
            is Connected -> ConnectedStatus
            is Degraded -> DisconnectedStatus
            is Disconnected -> UnavailableStatus
        }
}
