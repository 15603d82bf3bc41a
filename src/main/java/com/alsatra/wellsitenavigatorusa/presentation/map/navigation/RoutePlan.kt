/*
 * Holds an immutable list of route stops with an id. Each edit returns a new plan built through
 * copyWithStops and leaves the receiver unchanged, and toRoutePlanStops turns the plan into the
 * stop entities used elsewhere.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import com.alsatra.wellsitenavigatorusa.data.entities.navigation.RoutePlanStop
import com.alsatra.wellsitenavigatorusa.data.entities.navigation.StopCoordinates

data class RoutePlan(
    val stops: List<RouteStop>,
    val routeId: String = "0"
) {
    /**
     * This replaces the stops only, so routeId is kept on every copy.
     */
    fun copyWithStops(newStops: List<RouteStop>): RoutePlan {
        return copy(stops = newStops)
    }

    /**
     * When emptyRoutePlan is true, the new stop goes before the current last one, so the final
     * stop stays last: for [A, B], adding C gives [A, C, B], otherwise [A, B, C].
     */
    fun addStop(stop: RouteStop, emptyRoutePlan: Boolean): RoutePlan {
        val newStops = stops.toMutableList().apply {
            if (!emptyRoutePlan) {
                add(stop)
            } else {
                add(lastIndex, stop)
            }
        }
        return copyWithStops(newStops)
    }

    fun moveStop(indexToMove: Int, newIndex: Int, emptyRoutePlan: Boolean): RoutePlan? {
        val newStops = stops.toMutableList()

        // Instead of moving, this returns null for a target outside the list, or for the last slot
        // while emptyRoutePlan holds, which keeps that last stop fixed.
        if (newIndex > newStops.lastIndex || newIndex < 0) return null
        if (newIndex == stops.lastIndex && emptyRoutePlan) return null

        val stopToMove = newStops.get(indexToMove)
        newStops.removeAt(indexToMove)
        newStops.add(newIndex, stopToMove)

        return copyWithStops(newStops)
    }

    fun removeStop(indexToRemove: Int): RoutePlan {
        val newStops = stops.toMutableList()

        require(indexToRemove >= 0) { "indexToRemove must be a non-negative number" }
        // A single-stop plan throws here rather than becoming empty.
        if (newStops.size == 1) {
            throw WouldRunOutOfStopsException()
        }

        newStops.removeAt(indexToRemove)

        return copyWithStops(newStops)
    }

    fun toRoutePlanStops(): ArrayList<RoutePlanStop> {
        return ArrayList(stops.map { stop ->
            var name = stop.name
            val coordinate = stop.coordinate

            // A stop named exactly "Pin" is labelled by its coordinates, as "latitude, longitude".
            if (name == "Pin") {
                name = "${coordinate.latitude()}, ${coordinate.longitude()}"
            }

            RoutePlanStop(
                name = name,
                latLng = StopCoordinates(coordinate.latitude(), coordinate.longitude()),
                canChangeOrder = true,
                stopCompleted = false
            )
        })
    }
}
