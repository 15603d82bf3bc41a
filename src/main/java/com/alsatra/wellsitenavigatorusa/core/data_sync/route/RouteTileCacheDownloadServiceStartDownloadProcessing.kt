/*
 * Adapts the service's processDownloadQueue into a suspending lambda; the CoroutineScope it
 * receives is not used.
 */
package com.alsatra.wellsitenavigatorusa.core.data_sync.route

import kotlinx.coroutines.CoroutineScope

internal class RouteTileCacheDownloadServiceStartDownloadProcessing(
    private val service: RouteTileCacheDownloadService
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        service.processDownloadQueue()
    }
}
