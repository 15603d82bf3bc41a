/*
 * Dispatches the off-route flag as an OffRouteState action whose second argument is always false.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.OffRouteState

internal suspend fun MapViewModel.onOffRouteChange(offRoute:Boolean){
    dispatcher.dispatch(
        OffRouteState(
            offRoute,
            false
        )
    )
}
