package com.alsatra.wellsitenavigatorusa.presentation.map

import app.database.queries.DatabaseLocationRecent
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
    /**
     * locationId must be a decimal integer string: "12" works, but "12a" makes toInt throw
     * NumberFormatException and nothing is inserted.
     */
    suspend operator fun invoke() {
        // A null description is stored as an empty address.
        viewModel.recentLocations.insert(
            DatabaseLocationRecent(
                id = 0,
                userId = userId,
                layerId = layerId,
                locationId = locationId.toInt(),
                latitude = latLng.latitude,
                longitude = latLng.longitude,
                name = name,
                description = description ?: "",
            )
        )
    }
}
