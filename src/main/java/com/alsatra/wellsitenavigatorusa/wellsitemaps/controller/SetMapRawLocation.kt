/*
 * Action carrying the raw location, exposed to Java as a plain field.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

data class SetMapRawLocation(@JvmField val rawLocation: WellsitePoint): ControllerAction
