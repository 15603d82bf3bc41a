/*
 * Applies one boolean, selected, to one of four kinds of state chosen by switchingId and returns a
 * changed copy. Each id expects its own input type and throws ClassCastException on any other.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.DradeToDetailsState
import com.alsatra.wellsitenavigatorusa.presentation.RouteListState
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlan

class StateUpdater(val selected: Boolean, val switchingId: Int) :
    Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        // 0 RouteNavigation
        // 1 DradeToDetails
        // 2 RouteList
        // 3 RecordRoutePlan
        when (switchingId) {
            0 -> {
                return (p1 as RouteNavigationState).copy(
                    isJoyStickFloatButtonDisplayed = selected
                )
            }

            1 -> {
                return (p1 as DradeToDetailsState).copy(
                    isOffline = selected,
                )
            }

            // Only the nested newRecordRouteData is copied with the new flag; every other
            // RouteListState field is kept.
            2 -> {
                return (p1 as RouteListState).copy(
                    newRecordRouteData = p1.newRecordRouteData.copy(
                        isOffline = selected,
                    )
                )
            }

            else -> {
                // This branch, taken for any id other than 0 to 2, returns a list of stops rather
                // than a RecordRoutePlan.
                val stops = (p1 as RecordRoutePlan).routePlan.stops
                // The last stop's button is enabled only when selected is false, the first is
                // always disabled, and the middle stops are kept unchanged; with three stops and
                // selected false the result is false, unchanged, true. With one stop, index 0 is
                // also lastIndex, so the first check wins and its button follows !selected.
                return stops.mapIndexed { index, routePlanStop ->
                    if (index == stops.lastIndex) {
                        routePlanStop.copy(enableActionButton = !selected)
                    } else if (index == 0) {
                        routePlanStop.copy(enableActionButton = false)
                    } else {
                        routePlanStop
                    }
                }
            }
        }
    }
}
