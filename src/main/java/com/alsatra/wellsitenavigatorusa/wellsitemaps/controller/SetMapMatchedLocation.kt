/*
 * Action carrying a map-matched location, exposed to Java as a plain field.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

data class SetMapMatchedLocation(@JvmField val matchedLocation: WellsitePoint): ControllerAction
