/*
 * Adapts the Mapbox Compose double-click callback: each double-clicked map Point is converted to a
 * WellsitePoint and handed to the supplied callback.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps

import com.mapbox.geojson.Point
import com.mapbox.maps.extension.compose.wsn.callbacks.OnDoubleClickListener
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.toWellsitePoint

class DoubleClickPointListener(private val clickCallback: (WellsitePoint) -> Unit) :
    OnDoubleClickListener {
    override fun onDoubleClick(it: Point) {
        val point = it.toWellsitePoint()
        clickCallback(point)
    }
}
