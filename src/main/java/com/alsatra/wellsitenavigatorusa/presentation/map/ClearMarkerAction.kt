/*
 * Wraps removal of a single Google Maps marker as a suspend action that a coroutine can invoke
 * with its scope.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.CoroutineScope

class ClearMarkerAction(private val marker: Marker) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Extracted from lambda block in resetSelectedLocation
        marker.remove()
    }
}
