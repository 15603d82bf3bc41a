/*
 * Wraps a RoutePlanStop so it can be listed as a NavigationDestination.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import com.alsatra.wellsitenavigatorusa.data.entities.navigation.RoutePlanStop

data class WrappedStop(val stop: RoutePlanStop) : NavigationDestination()
