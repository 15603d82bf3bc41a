/*
 * Reports a long click by emitting an OnLongClick event with that point; nothing is dispatched.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.OnLongClick
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

internal suspend fun MapViewModel.onLongClick(wellsitePoint:WellsitePoint){
   emitEvent(OnLongClick(wellsitePoint))
}
