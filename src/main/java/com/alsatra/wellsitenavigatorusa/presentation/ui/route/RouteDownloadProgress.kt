/*
 * Suspends while it copies every download-progress value for a route into a MutableState, keyed by
 * the route's remote id as text.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.route

import androidx.compose.runtime.MutableState
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import kotlinx.coroutines.flow.Flow

internal suspend fun collectRouteDownloadProgress(
    route: RouteSummary,
    downloadProgressFlowProvider: (String) -> Flow<Any?>,
    routeTilesDownload: MutableState<Any?>
) {
    // A null remoteId returns at once without collecting; otherwise the call lasts until the flow
    // ends.
    route.remoteId?.let { routeId ->
        downloadProgressFlowProvider(routeId.toString()).collect { routeTilesDownload.value = it }
    }
}
