/*
 * Copies MapValues with one user gesture field set to the point, and kind picks the field.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapValues

internal class MapValuesUpdater(
    val point: WellsitePoint,
    val kind: Int
) : Function1<MapValues, MapValues> {

    /**
     * Kind 0 sets userLongPress and 1 sets userLongClick; any other value, such as 2 or -1, sets
     * userTap, and other fields stay as they were.
     */
    override fun invoke(state: MapValues): MapValues =
        when (kind) {
            0 -> state.copy(userLongPress = point)
            1 -> state.copy(userLongClick = point)
            else -> state.copy(userTap = point)
        }
}
