package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotation

/**
 * Handles clicks on view annotations; point annotation clicks go through
 * PointAnnotationClickHandler instead.
 */
class ViewAnnotationClickHandler(private val receiver: MapViewModel) : (MapViewAnnotation) -> Unit {
    override fun invoke(annotation: MapViewAnnotation) {
        with(receiver) {
            onViewAnnotationClick(annotation)
        }
    }
}
