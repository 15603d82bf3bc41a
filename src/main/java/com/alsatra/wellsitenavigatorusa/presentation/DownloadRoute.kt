/*
 * Starts a download when the route has a remote id. Without one, it shows the download-failed
 * dialog named after the route.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.core.common.text.SimpleTextResource
import kotlinx.coroutines.launch
import download.ShowRouteDownloadFailedDialog

data class DownloadRouteAction(val route : RouteSummary) : RouteListEvent

/**
 * Downloads a route using its remote ID.
 */
internal suspend fun RouteListViewModel.downloadRoute(route: RouteSummary) {
    val routeId = route.remoteId
    if (routeId != null) {
        val routeIdString = routeId.toString()
        // Launched in viewModelScope, so downloadRoute returns without waiting for the enqueue.
        viewModelScope.launch { downloadRouteForId(routeIdString) }
    } else {
        // If no remote ID available, show error dialog
        val routeName = (route.data.name as? SimpleTextResource)?.text ?: ""
        sendEffect(ShowRouteDownloadFailedDialog(routeName))
    }
}
