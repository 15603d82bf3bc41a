package connectivity

/**
 * Whether the app can reach its servers, as the screens see it (mapped from the network monitor's
 * NetworkConnectivity): Connected, Disconnected when the network answers only in part, and
 * Unavailable when there is no network.
 */
sealed interface ConnectivityStatus {
    data object Connected : ConnectivityStatus
    data object Disconnected : ConnectivityStatus
    data object Unavailable : ConnectivityStatus
}

typealias ConnectedStatus = ConnectivityStatus.Connected

typealias DisconnectedStatus = ConnectivityStatus.Disconnected

typealias UnavailableStatus = ConnectivityStatus.Unavailable
