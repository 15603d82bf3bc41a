package com.alsatra.wellsitenavigatorusa.core.network.monitoring;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Publishes the device's connectivity as a {@link NetworkConnectivity} state.
 */
public interface NetworkMonitor {
    StateFlow<NetworkConnectivity> getState();

    boolean isConnected();
}
