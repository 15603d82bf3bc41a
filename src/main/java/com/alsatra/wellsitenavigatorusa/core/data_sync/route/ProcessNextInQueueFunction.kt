package com.alsatra.wellsitenavigatorusa.core.data_sync.route

import kotlin.jvm.internal.Ref
import app.route.model.Route

/**
 * Route callback of processNextInQueue; [kind] 0 selects the first callback,
 * any other value the second one.
 */
@Suppress("UNCHECKED_CAST")
class ProcessNextInQueueFunction(
    private val routeRef: Ref.ObjectRef<*>,
    private val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The argument is cast to Route in both branches, so any other type throws ClassCastException;
     * both share the same routeRef.
     */
    override fun invoke(route: Any?): Any? {
        return when (kind) {
            0 -> RouteTileCacheDownloadServiceProcessNextInQueue.postDownloadMessage(routeRef as Ref.ObjectRef<RouteTileCacheDownloadService>, route as Route)
            else -> RouteTileCacheDownloadServiceProcessNextInQueue.postDownloadStatus(routeRef as Ref.ObjectRef<RouteTileCacheDownloadService>, route as Route)
        }
    }
}
