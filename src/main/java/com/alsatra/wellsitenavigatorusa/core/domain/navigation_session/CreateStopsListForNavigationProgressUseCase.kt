/*
 * Builds the stop list shown during navigation progress by having
 * AddCurrentLocationToStopsDisplayListUseCase add a current-location entry to the route's stops.
 * Once progress has started, it moves that entry to sit just before the upcoming stop. The work
 * runs inside dispatcherProvider.runCatchingOnDefault, and the list comes back as
 * AppResult.Success.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import app.navigation.session.NavigationSession
import app.route.model.RouteStop
import app.util.holder.AppResult
import app.util.holder.getOrDefault
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class CreateStopsListForNavigationProgressUseCase(
    private val addCurrentLocationToStopsDisplayListUseCase: AddCurrentLocationToStopsDisplayListUseCase,
    private val dispatcherProvider: com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider,
) {

    suspend operator fun invoke(
        navState: NavigationSession,
        upcomingStopId: Int?,
        routeProgressPercentage: Float
    ): AppResult<List<RouteStop>> {
        return dispatcherProvider.runCatchingOnDefault {
            val rawStops = navState.route.stops

            val stopsWithCurrentLocationResult =
                addCurrentLocationToStopsDisplayListUseCase.invoke(rawStops, navState.route.hasRouteToFirstStop)

            // Falls back to the route's own stops when the current location could not be added
            val mutableStops = stopsWithCurrentLocationResult.getOrDefault(navState.route.stops).toMutableList()
            // This is -1 when upcomingStopId is null or matches no stop, which fails the check
            // below and leaves the order unchanged.
            val upcomingIndex = mutableStops.indexOfFirst { upcomingStopId != null && it.id == upcomingStopId }
            val currentLocationIndex = mutableStops.indexOfFirst { it.isCurrentLocation }
            // With [current, A, B, C] and C upcoming, index 3 passes; current is removed, C is
            // found at 2, and inserting there gives [A, B, current, C]. An upcoming index of 0 or
            // 1 keeps the order.
            if (currentLocationIndex >= 0 && upcomingIndex > 1 && routeProgressPercentage > 0f) {
                val currentLocationItem = mutableStops.removeAt(currentLocationIndex)
                val newUpcomingIndex = mutableStops.indexOfFirst { upcomingStopId != null && it.id == upcomingStopId }
                mutableStops.add(if (newUpcomingIndex >= 0) newUpcomingIndex else 0, currentLocationItem)
            }
            AppResult.Success(mutableStops.toList())
        }
    }


}
