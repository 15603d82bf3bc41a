/*
 * Reports a return-to-route click as OffRouteStopSelected via the view model's dispatch, with no
 * extra data.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.maps.host.MapViewModel

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.OffRouteStopSelected

internal suspend fun MapViewModel.onReturnToRouteClicked() {
    dispatch(
        OffRouteStopSelected
    )
}
