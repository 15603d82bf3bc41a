/*
 * Handles a double click on a point by dispatching an anchored zoom-in at it, then emitting an
 * OnDoubleClick event with the same point.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.OnDoubleClick
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ZoomInWithAnchor
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

internal suspend fun MapViewModel.onDoubleClick(wellsitePoint: WellsitePoint){
    dispatcher.dispatch(ZoomInWithAnchor(wellsitePoint))
    emitEvent(OnDoubleClick(wellsitePoint))
}
