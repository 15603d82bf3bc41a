/*
 * Stores a chosen location as a recent search for this user through the view model's layer
 * repository.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.google.android.gms.maps.model.LatLng

internal class SaveRecentSearchAction(
    private val viewModel: MapViewModel,
    private val userId: Int,
    private val layerId: String,
    private val locationId: String,
    private val latLng: LatLng,
    private val name: String,
    private val description: String?,
) {
    suspend operator fun invoke() {
        // The LatLng is unpacked into latitude and longitude, and the description may be null.
        viewModel.layerRepository.saveRecentSearch(
            userId, layerId, locationId, latLng.latitude, latLng.longitude, name, description
        )
    }
}
