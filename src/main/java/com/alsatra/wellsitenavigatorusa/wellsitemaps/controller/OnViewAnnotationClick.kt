/*
 * Marker carrying the clicked map view annotation, exposed to Java as a plain field.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotation

data class OnViewAnnotationClick(
    @JvmField val annotation: MapViewAnnotation
) : ControllerMarker
