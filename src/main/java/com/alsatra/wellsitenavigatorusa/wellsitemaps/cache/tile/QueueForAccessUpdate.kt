/*
 * Queues a tile id for access batching; cancellation is rethrown, while other exceptions go to
 * errorResult instead of propagating.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.cache.tile

import java.util.concurrent.CancellationException

internal suspend fun MapTileCachingHttpService.queueForAccessUpdate(tileId: String) {
    try {
        tileAccessBatchProcessor.add(tileId)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.errorResult()
    }
}
