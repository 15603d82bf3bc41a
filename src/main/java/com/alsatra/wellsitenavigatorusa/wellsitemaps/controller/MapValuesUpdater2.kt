/*
 * A function object that returns a copy of the given map values with only the zoom replaced by the
 * stored value.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapValues

/**
 * Updates the state zoom
 */
class MapValuesUpdater2(
    val zoom: Double
) : (MapValues) -> MapValues {
    override fun invoke(values: MapValues): MapValues {
        return values.copy(zoom = zoom)
    }
}
