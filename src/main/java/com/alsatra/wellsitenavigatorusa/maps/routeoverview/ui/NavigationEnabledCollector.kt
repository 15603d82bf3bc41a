/*
 * Casts each emitted value to WellsiteMapsState and forwards only its navigationState.enabled flag
 * to the downstream collector; any other value type makes the cast throw ClassCastException.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

import kotlinx.coroutines.flow.FlowCollector

class NavigationEnabledCollector(
    val downstream: FlowCollector<Boolean>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit((value as WellsiteMapsState).navigationState.enabled)
    }
}
