/*
 * Launches onLongClick for the long-pressed point in viewModelScope; each invocation starts its
 * own coroutine, and nothing here waits for an earlier one.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

class LongClickHandler(private val receiver: MapViewModel) : (WellsitePoint) -> Unit {
    override fun invoke(wellsitePoint: WellsitePoint) {
        receiver.viewModelScope.launch {
            receiver.onLongClick(wellsitePoint)
        }
    }
}
