package com.alsatra.wellsitenavigatorusa.presentation

/**
 * Download request identified by id only, for when no summary is at hand.
 */
data class DownloadRouteForId(val routeId: String) : RouteListEvent
