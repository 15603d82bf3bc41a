/*
 * Holds shared network defaults, created once when the class loads: a request for internet-capable
 * Wi-Fi or cellular networks, and one ConnectivityCallback whose network type is set before it is
 * published.
 */
package com.alsatra.wellsitenavigatorusa.common.utils;

import android.net.NetworkRequest;

public abstract class NetworkDefaults {
    // Internet-capable network over Wi-Fi or cellular.
    public static final NetworkRequest networkRequest = new NetworkRequest.Builder().addCapability(12).addTransportType(1).addTransportType(0).build();
    public static final ConnectivityCallback defaults;

    static {
        ConnectivityCallback callback = new ConnectivityCallback();
        callback.setNetworkType("");
        defaults = callback;
    }
}
