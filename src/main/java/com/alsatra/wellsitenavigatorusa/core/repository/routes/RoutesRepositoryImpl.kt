package com.alsatra.wellsitenavigatorusa.core.repository.routes

import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteCacheDaoImpl
import com.alsatra.wellsitenavigatorusa.core.database.daos.RoutesCacheDaoImpl
import com.alsatra.wellsitenavigatorusa.core.database.daos.SingleStopCacheConverters
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import app.cache.RemoteConfigProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class RoutesRepositoryImpl(
    private val routesCacheDao: RoutesCacheDaoImpl,

    private val singleStopRoutesCacheDao: SingleStopCacheConverters,

    private val userLocationLegRoutesCacheDao: RouteCacheDaoImpl,

    private val tileRepository: TileRepositoryImpl,

    private val remoteConfigProvider: RemoteConfigProvider,
) {
    /**
     * Trims each route cache to its remote-config limit, oldest first, then deletes tile downloads
     * and mappings for the removed routes.
     */
    suspend fun deleteRoutesOverCacheSizeLimit() {
        val routeIds = coroutineScope {
            val maxMultiStopDownloads = remoteConfigProvider.readInt(RemoteConfigKey.OFFLINE_DOWNLOAD_LIMIT_FOR_MULTI_STOP_ROUTE)
            val maxSingleStopDownloads = remoteConfigProvider.readInt(RemoteConfigKey.OFFLINE_DOWNLOAD_LIMIT_FOR_SINGLE_STOP_ROUTE)
            val singleStopDownloadsCount = async { singleStopCount() }
            val userLocationLegDownloadsCount = async { userLocationLegRoutesCacheDao.countRoutes() }
            val multiStopDownloadsCount = async { routesCount() }


            // A negative or zero excess means the cache is within its limit; only a positive value
            // triggers any query or delete. With 12 cached and a limit of 10, the excess is 2 and
            // the two oldest go.
            val singleStopDownloadsExcess = singleStopDownloadsCount.await() - maxSingleStopDownloads
            // User-location legs share the multi-stop download limit
            val userLocationLegDownloadsExcess = userLocationLegDownloadsCount.await() - maxMultiStopDownloads
            val multiStopDownloadsExcess = multiStopDownloadsCount.await() - maxMultiStopDownloads

            // IDs are gathered before any delete runs, so each DAO's oldest-first query sees the
            // same rows its delete will remove; reading them after the deletes would return the
            // next-oldest survivors instead.
            val allRouteIdsToDelete = mutableListOf<String>()

            if (singleStopDownloadsExcess > 0) {
                allRouteIdsToDelete.addAll(
                    singleStopRoutesCacheDao.getOldestRoutes(limit = singleStopDownloadsExcess)
                )
            }

            if (userLocationLegDownloadsExcess > 0) {
                val routesIds = userLocationLegRoutesCacheDao.getOldestRouteIds(userLocationLegDownloadsExcess)
                // Leg and multi-stop DAOs return non-string IDs, so they are converted to strings
                // to share one list with the single-stop IDs for tile cleanup.
                allRouteIdsToDelete.addAll(routesIds.map { it.toString() })
            }

            if (multiStopDownloadsExcess > 0) {
                val routesIds = routesCacheDao.getOldestRouteIds(multiStopDownloadsExcess)
                allRouteIdsToDelete.addAll(routesIds.map { it.toString() })
            }

            // Launch parallel async deletes for each type that exceeds its limit
            val deferredDeletes = buildList {
                if (singleStopDownloadsExcess > 0) {
                    add(async {
                        deleteSingleStopRoutesOverLimit(singleStopDownloadsExcess)
                    })
                }
                if (userLocationLegDownloadsExcess > 0) {
                    add(async {
                        deleteUserLocationLegRoutesOverLimit(userLocationLegDownloadsExcess)
                    })
                }
                if (multiStopDownloadsExcess > 0) {
                    add(async {
                        deleteMultiStopRoutesOverLimit(multiStopDownloadsExcess)
                    })
                }
            }
            deferredDeletes.awaitAll()

            allRouteIdsToDelete
        }

        // Tile cleanup runs only after awaitAll has finished every route delete, so tiles are
        // dropped just for routes already removed from the caches.
        if (routeIds.isNotEmpty()) {
            tileRepository.deleteRouteTilesDownloads(routeIds)
            tileRepository.deleteRouteToTileMappingsByRouteIds(routeIds)
        }
    }


    private suspend fun deleteMultiStopRoutesOverLimit(limit: Int) {
        routesCacheDao.deleteOldestRoutes(limit)
    }

    private suspend fun routesCount(): Int = routesCacheDao.countRoutes()

    private suspend fun singleStopCount(): Int = singleStopRoutesCacheDao.countRoutes()

    private suspend fun deleteSingleStopRoutesOverLimit(limit: Int) {
        singleStopRoutesCacheDao.deleteOldestRoutes(limit)
    }

    private suspend fun deleteUserLocationLegRoutesOverLimit(limit: Int) {
        userLocationLegRoutesCacheDao.deleteOldestRoutes(limit)
    }


}
