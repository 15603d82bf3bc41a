/*
 * Marker event carrying the WellsitePoint of a double click.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

data class OnDoubleClick(val wellsitePoint: WellsitePoint): ControllerMarker {
}
