/*
 * Adapts Mapbox long clicks to a callback that takes the converted WellsitePoint. Returning false
 * leaves the event unconsumed, so other long-click listeners still receive it.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.toWellsitePoint

class WellsiteMapLongClickListener(
    val onLongPress: (WellsitePoint) -> Unit
) : OnMapLongClickListener {
    override fun onMapLongClick(point: Point): Boolean {
        onLongPress.invoke(point.toWellsitePoint())
        return false
    }
}
