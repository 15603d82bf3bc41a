/*
 * Marker event carrying the WellsitePoint of a click.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

data class OnClick(val point: WellsitePoint): ControllerMarker {
}
