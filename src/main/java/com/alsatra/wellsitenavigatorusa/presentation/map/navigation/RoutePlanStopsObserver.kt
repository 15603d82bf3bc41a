/*
 * Pushes each new stop list into the adapter as WrappedStop items and then redraws every row.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import androidx.lifecycle.Observer
import com.alsatra.wellsitenavigatorusa.data.entities.navigation.RoutePlanStop

class RoutePlanStopsObserver(
    private val routePlanAdapterRef: RoutePlanAdapter,
    private val routeRef: ConnectorItemDecoration

) : Observer<List<RoutePlanStop>> {

    override fun onChanged(routePlanStops: List<RoutePlanStop>) {
        routePlanAdapterRef.submitList(routePlanStops.map { WrappedStop(it) }) {
            routePlanAdapterRef.notifyDataSetChanged()
        }
        // Finds the first reorderable stop after the first one, counted in the shortened list:
        // [fixed, fixed, movable] gives 1, and no match gives -1.
        val index = routePlanStops.drop(1)
            .indexOfFirst { stop ->
                stop.canChangeOrder
            }
        routeRef.currentPosition = index
    }
}
