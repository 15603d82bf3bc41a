/*
 * Marker carrying a clicked wellsite point, its index, and the map point annotation that was
 * clicked.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapPointAnnotation

data class OnPointAnnotationClick(
    val point: WellsitePoint,
    val index: Int,
    val mapPointAnnotation: MapPointAnnotation
) : ControllerMarker
