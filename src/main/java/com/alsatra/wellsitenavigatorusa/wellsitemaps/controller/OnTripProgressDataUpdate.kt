/*
 * Wraps updated TripProgressData so it can be passed on as a controller action.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.TripProgressData

data class OnTripProgressDataUpdate(
    val tripProgressData: TripProgressData
) : ControllerAction
