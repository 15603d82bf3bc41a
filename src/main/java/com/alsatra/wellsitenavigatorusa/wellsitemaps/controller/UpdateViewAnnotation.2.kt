/*
 * Controller action carrying a map view annotation and an addIfMissing flag that defaults to true.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotation

data class UpdateViewAnnotation(val viewAnnotation: MapViewAnnotation, val addIfMissing: Boolean = true):
    ControllerAction {
}
