package com.alsatra.wellsitenavigatorusa.presentation

/**
 * Download request identified by id only, for when no summary is at hand.
 */
data class DownloadRouteForIdAction(val routeId: String) : RouteListEvent
