/*
 * Probes one URL on the IO dispatcher and reports whether its status code matched, treating any
 * thrown failure as false.
 */
package com.alsatra.wellsitenavigatorusa.core.network.monitoring

internal suspend fun ConnectivityMonitor.poll(url: String, expectedResponseCode: Int): Boolean {
    return dispatcherProvider.switchToIO {
        runCatching {
            poller.probeUrl(url).raw().code == expectedResponseCode
        }.getOrElse {
            false
        }
    }
}
