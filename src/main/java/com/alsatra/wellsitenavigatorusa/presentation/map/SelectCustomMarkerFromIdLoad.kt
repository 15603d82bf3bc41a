/*
 * Looks up a custom marker by id in three steps and stops at the first hit: the custom marker
 * repository by id alone, the same repository with coordinates, and then the read-only marker
 * database. A hit goes to callback on the main dispatcher, and error() reports that nothing was
 * found.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import timber.log.Timber
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MapViewModel.selectCustomMarkerFromIdLoad(
    customMarkerId: String,
    userId: Int,
    lat: Double?,
    lng: Double?,
    error: () -> Unit,
    callback: (customMarker: CustomMarker) -> Unit
) {
    // This lookup passes only the id. On a hit, the tag row for this id and user is deleted before
    // the marker is delivered, and the return skips the later lookups.
    dbCustomMarkersRepository.getCustomMarker(null, null, markerId = customMarkerId)?.let {
        databaseHelper.tagDao().delete(customMarkerId.toLong(), userId)
        withContext(Dispatchers.Main) { callback.invoke(it) }
        return
    }

    // The second lookup adds lat and lng, either of which may be null. A hit takes the same
    // delete-and-deliver path.
    dbCustomMarkersRepository.getCustomMarker(latitude = lat, longitude = lng, markerId = customMarkerId)?.let {
        databaseHelper.tagDao().delete(customMarkerId.toLong(), userId)
        withContext(Dispatchers.Main) { callback.invoke(it) }
        return
    }

    // Fall back to the read-only marker database
    try {
        // If the instance is null, the id is not numeric, or the color is null, this throws. The
        // catch then calls error(), as it does when findById finds no row.
        WellsiteDatabaseReadOnly.instance!!.markerDao()
            .findById(customMarkerId.toInt())?.let { com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation.fromMarker(it, null) }?.let {
                CustomMarker(
                    it.id,
                    it.latitude,
                    it.longitude,
                    it.name,
                    it.id.toInt(),
                    it.distance,
                    color = it.color?.value!!,
                    status = 0
                )
            }?.let {
                withContext(Dispatchers.Main) {
                    callback.invoke(it)
                }
            } ?: error()
    } catch (e: Exception) {
        error()
        Timber.tag("MapViewModel").e(e)
    }
}
