/*
 * Adapts a flow of stored route download statuses into domain statuses: each emitted value is
 * converted by the repository's cache mapper and passed on to the downstream collector, and a null
 * stays null.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routes

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus
import kotlinx.coroutines.flow.FlowCollector

class RouteDownloadStatusCollector(
    @JvmField val downstream: FlowCollector<RouteDownloadStatus?>,
    @JvmField val mapper: RoutesRepositoryImpl
) : FlowCollector<LocalRouteCacheDownloadStatus?> {

    override suspend fun emit(value: LocalRouteCacheDownloadStatus?) {
        downstream.emit(value?.let { mapper.routesCacheMapper.toRouteDownloadStatus(it) })
    }
}
