/*
 * Runs one queued route's tile download as a suspending lambda over a service shared through a
 * Ref.ObjectRef. It chooses the numeric or dynamic download use case by isNumericRoute and streams
 * progress into the service's analytics value as a percentage string. It then cancels the service
 * job, logs the result and increments completedCount. The companion helpers write a route's name
 * into the same analytics value and skip null or blank names.
 */
package com.alsatra.wellsitenavigatorusa.core.data_sync.route

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.route.model.Route

internal class RouteTileCacheDownloadServiceProcessNextInQueue(
    private val service: Ref.ObjectRef<RouteTileCacheDownloadService>,
    private val routeIdString: String,
    private val isNumericRoute: Boolean
) : suspend (CoroutineScope) -> Unit {

    companion object {
        fun postDownloadMessage(service: Ref.ObjectRef<RouteTileCacheDownloadService>, route: Route) {
            val routeName = route.name
            if (routeName.isNullOrBlank()) return
            service.element.analytics.value = routeName
        }

        fun postDownloadStatus(service: Ref.ObjectRef<RouteTileCacheDownloadService>, route: Route) {
            val routeName = route.name
            if (routeName.isNullOrBlank()) return
            service.element.analytics.value = routeName
        }
    }

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        invoke2(coroutineScope)
    }

    suspend fun invoke2(coroutineScope: CoroutineScope) {
        service.element.logger

        // Download tiles for the route, publishing the progress as the download message
        val result = if (isNumericRoute) {
            // toLong() throws NumberFormatException on a non-numeric ID, so isNumericRoute must be
            // true only for parseable IDs; progress 0.425 shows as "42%" because toInt truncates.
            service.element.downloadTilesForRouteUseCase.invoke(routeIdString.toLong(), { progress ->
                service.element.analytics.value = "${(progress * 100).toInt()}%"
            })
        } else {
            service.element.downloadTilesForRouteUseCase.invokeForDynamicRoute(routeIdString, { progress ->
                service.element.analytics.value = "${(progress * 100).toInt()}%"
            })
        }

        service.element.logger

        // Cancel the running job, if any
        service.element.job?.cancel(null)

        // Log completion
        service.element.logger.logInfo(
            "RouteTileCacheDownloadService",
            "processNextInQueue: Download completed for route ID: $routeIdString with result: $result"
        )

        // Increment completed counter
        service.element.completedCount++
    }
}
