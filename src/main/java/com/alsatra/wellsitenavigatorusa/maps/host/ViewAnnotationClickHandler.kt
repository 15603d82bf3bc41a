/*
 * Callback for a tapped view annotation that forwards the MapViewAnnotation to
 * onViewAnnotationClick in a viewModelScope coroutine, so the handling is cancelled if the
 * ViewModel is cleared.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotation

class ViewAnnotationClickHandler(private val receiver: MapViewModel) : (MapViewAnnotation) -> Unit {
    override fun invoke(annotation: MapViewAnnotation) {
        receiver.viewModelScope.launch {
            receiver.onViewAnnotationClick(annotation)
        }
    }
}
