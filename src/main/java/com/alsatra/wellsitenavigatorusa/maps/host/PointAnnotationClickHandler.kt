/*
 * Three-argument callback for a tapped point annotation. It passes the press point, the integer id
 * and the MapPointAnnotation unchanged to the controller package's onPointAnnotationClick
 * extension, launched in viewModelScope so the work is cancelled with the ViewModel.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.onPointAnnotationClick
import kotlinx.coroutines.launch
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapPointAnnotation

class PointAnnotationClickHandler(private val receiver: MapViewModel) : (
    WellsitePoint,
    Int,
    MapPointAnnotation
) -> Unit {
    override fun invoke(pressPoint: WellsitePoint, id: Int, annotation: MapPointAnnotation) {
        receiver.viewModelScope.launch {
            receiver.onPointAnnotationClick(pressPoint, id, annotation)
        }
    }
}
