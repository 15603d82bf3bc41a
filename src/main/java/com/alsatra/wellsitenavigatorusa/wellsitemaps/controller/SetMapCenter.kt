/*
 * Action carrying the wellsite point at which to center the map.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

data class SetMapCenter(val center: WellsitePoint): ControllerAction
