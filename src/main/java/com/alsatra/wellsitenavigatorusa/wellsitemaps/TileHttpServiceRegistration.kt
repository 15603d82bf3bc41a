/*
 * Installs the map tile caching service, built by calling the provider once, as Mapbox's
 * user-defined HTTP service.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps

import com.mapbox.common.HttpServiceFactory
import com.alsatra.wellsitenavigatorusa.wellsitemaps.cache.tile.MapTileCachingHttpService

internal suspend fun registerUserDefinedHttpService(mapTileCachingHttpServiceProvider: () -> MapTileCachingHttpService) {
    HttpServiceFactory.setUserDefined(mapTileCachingHttpServiceProvider.invoke())
}
