/*
 * Wraps a map annotation tap as one OnPointAnnotationClick event and sends it through the view
 * model's dispatch.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.maps.host.MapViewModel

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.OnPointAnnotationClick
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapPointAnnotation

internal suspend fun MapViewModel.onPointAnnotationClick(wellsitePoint: WellsitePoint,
    index: Int,
    mapPointAnnotation: MapPointAnnotation,
) {
    // Point, index and annotation pass through unchanged; nothing is validated or looked up here.
    dispatch(
        OnPointAnnotationClick(
            point = wellsitePoint,
            index = index,
            mapPointAnnotation = mapPointAnnotation
        )
    )
}
