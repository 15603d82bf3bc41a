/*
 * Builds a recent-location row from a chosen search result for the given user and layer, and
 * inserts it through the view model's store.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

import app.database.queries.DatabaseLocationRecent

internal suspend fun saveNewSearch(
    viewModel: SearchViewModel,
    userId: Int,
    layerId: String,
    id: String,
    latitude: Double,
    longitude: Double,
    name: String,
    description: String?
) {
    // The id must be a decimal integer string, or toInt throws NumberFormatException; a null
    // description is stored as empty.
    val newSearch = DatabaseLocationRecent(
        0,
        userId = userId,
        layerId = layerId,
        locationId = id.toInt(),
        latitude = latitude,
        longitude = longitude,
        name = name,
        description = description ?: ""
    )
    viewModel.recentLocationStore.insert(newSearch)
}
