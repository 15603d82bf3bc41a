/*
 * Immutable snapshot of what the route overview screen shows: route identity and category, text
 * for title, description, duration, distance and stops, visibility flags for the bottom sheet and
 * actions, and nested secondary-action and download state. As a data class, copy() yields a
 * changed state, and isLoading fulfils the ScreenState contract.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import com.alsatra.wellsitenavigatorusa.core.ui.navigation.StopsListItem
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteCategory
import kotlinx.parcelize.Parcelize

@Parcelize
data class RouteOverviewState(
    val routeId: Int? = null,
    val routeOverviewCategory: RouteOverviewCategory = RouteOverviewCategory.PRIMARY,
    val title: TextResource = TextResource.Empty,
    val description: TextResource = TextResource.Empty,
    val duration: TextResource = TextResource.Empty,
    val distance: TextResource = TextResource.Empty,
    val stopsList: List<StopsListItem> = emptyList(),
    val stopsCountText: TextResource = TextResource.Empty,
    val showStopsAndActions: Boolean = false,
    val showRouteDescription: Boolean = false,
    val showRouteDownloadBottomSheet: Boolean = false,
    val viewStopsText: TextResource = TextResource.Empty,
    val isBottomSheetVisible: Boolean = true,
    val bottomSheetContentHeight: Int = 0,
    val isNavigationInProgress: Boolean = false,
    val routeCategory: NavigationRouteCategory? = null,
    val canNavigate: Boolean = true,
    val hasRouteToFirstStop: Boolean = true,
    val isNavigationDataLoading: Boolean = true,
    val routeSecondaryActions: RouteSecondaryActions = RouteSecondaryActions(),
    val routeOverviewDownloadState: RouteOverviewDownloadState = RouteOverviewDownloadState(),
    override val isLoading: Boolean = false,
    val generatedRouteId: String? = null
) : ScreenState
