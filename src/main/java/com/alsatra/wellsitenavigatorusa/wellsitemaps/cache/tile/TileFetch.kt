package com.alsatra.wellsitenavigatorusa.wellsitemaps.cache.tile

import com.alsatra.wellsitenavigatorusa.domain_model.tile.CachedTile
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Cache lookup bounded by the remote-configured fetch timeout; a timeout yields a null tile.
 */
internal suspend fun MapTileCachingHttpService.tileFetch(uri: String): TileResult<CachedTile?> {
    return try {
        // A timeout returns null instead of throwing, so a slow cache read is reported as a miss
        // inside a success result.
        val cached = withTimeoutOrNull(cacheHost.value) {
            tileCacheLookup(uri)
        }
        SuccessResult(cached)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.errorResult()
    }
}
