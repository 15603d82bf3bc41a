package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteStopType
import geo.GeoPoint
import app.util.holder.AppResult
import app.route.model.RouteStop

class AddCurrentLocationToStopsDisplayListUseCaseBlock(
    val hasRouteToFirstStop: Boolean,
    private val useCase: AddCurrentLocationToStopsDisplayListUseCase,
    private val stops: List<RouteStop>,
) {
    suspend operator fun invoke(): AppResult<List<RouteStop>> {
        // Without a route to the first stop, a hidden current-location stop is prepended so the
        // list starts from the user.
        val result = buildList<RouteStop> { // shallow copy for display list
            if (hasRouteToFirstStop) {
                // show the stops as they are
                addAll(stops)
            } else {
                // add hidden current location as the first stop
                val currentLocation = useCase.lastKnownLocationUseCase().getOrNull()
                    ?: GeoPoint(0.0, 0.0)

                val location = RouteStop(
                    order = 0, // current location is always at position 0
                    name = "",
                    id = -1, // the synthetic stop has no server id
                    coordinate = Coordinate(
                        lat = currentLocation.latitude,
                        lon = currentLocation.longitude,
                    ),
                    type = RouteStopType.COORDINATES,
                    isCurrentLocation = true
                )
                add(location)

                // shift the order of the original stops by one
                stops.mapIndexed { index, targetStop ->
                    val newStop = targetStop.copy(order = index + 1)
                    newStop
                }.run {
                    addAll(this)
                }

            }
        }
        return AppResult.Success(result)
    }
}
