/*
 * Adds the given marker to the view model's pinned markers when invoked as a suspend action with a
 * coroutine scope.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.CoroutineScope

class ResetRouteAction(private val model: MapViewModel, private val marker: Marker) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Extracted from lambda block in resetSelectedLocation
        model.addToPinnedMarkers(marker)
    }
}
