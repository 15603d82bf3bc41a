package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan

import com.alsatra.wellsitenavigatorusa.data.entities.navigation.RoutePlanStop

/**
 * Wraps a stop so it can share a route plan list with the other RoutePlanAction entries.
 */
data class WrappedRoutePlanStop(val stop: RoutePlanStop) : RoutePlanAction()
