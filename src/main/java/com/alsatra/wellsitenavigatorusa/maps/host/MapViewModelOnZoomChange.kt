/*
 * Reports a map zoom change by dispatching the new zoom level unchanged.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetMapZoom

internal suspend fun MapViewModel.onZoomChange(zoom: Double) {
    dispatcher.dispatch(SetMapZoom(zoom))
}
