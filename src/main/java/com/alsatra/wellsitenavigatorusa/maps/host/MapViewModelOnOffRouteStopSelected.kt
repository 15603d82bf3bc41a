package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.OffRouteStopSelected

/**
 * The navigation controller is called before OffRouteStopSelected is emitted, so listeners react
 * after the leg switch is requested.
 */
internal suspend fun MapViewModel.onOffRouteStopSelected(index: Int) {
    // Switches the active trip session to the selected leg via reflection
    navigationController.onOffRouteStopSelected(index)
    emitEvent(
        OffRouteStopSelected
    )
}
