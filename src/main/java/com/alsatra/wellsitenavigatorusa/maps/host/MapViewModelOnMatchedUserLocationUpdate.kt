/*
 * Forwards a map-matched user location to the dispatcher as a SetMapMatchedLocation action; no
 * event is emitted.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetMapMatchedLocation
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

internal suspend fun MapViewModel.onMatchedUserLocationUpdate(wellsitePoint:WellsitePoint){
    dispatcher.dispatch(
        SetMapMatchedLocation(
            wellsitePoint
        )
    )
}
