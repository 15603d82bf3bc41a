/*
 * Exposes the network monitor's connectivity as domain statuses, both as a single current reading
 * and as a stream. Each reading is converted by ConnectivityStatusMapper, and the repository keeps
 * no state of its own.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.connectivity

import com.alsatra.wellsitenavigatorusa.core.network.monitoring.NetworkMonitor
import connectivity.ConnectivityStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class NetworkConnectivityRepositoryImpl(
    private val networkMonitor: NetworkMonitor,
    private val connectivityStatusMapper: ConnectivityStatusMapper,
) {

    suspend fun getConnectivityStatus(): ConnectivityStatus {
        // Reads the monitor's current state snapshot rather than waiting for a change.
        val state = networkMonitor.state.value
        val status = connectivityStatusMapper.toConnectivityStatus(state)

        return status
    }

    /**
     * Each state the monitor emits is converted to a domain status as it arrives.
     */
    fun observeConnectivityStatus(): Flow<ConnectivityStatus> =
        networkMonitor.state
            .map { connectivityStatusMapper.toConnectivityStatus(it) }
            .onStart { getConnectivityStatus() }
}
