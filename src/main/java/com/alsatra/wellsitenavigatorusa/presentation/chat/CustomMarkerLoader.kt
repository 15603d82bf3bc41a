/*
 * Looks up the stored marker whose id matches markerData and, if one exists, sends routeDataState
 * a MarkerData built from that row.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.bumptech.glide.c_2
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerData
import com.alsatra.wellsitenavigatorusa.data.repositories.MapMarkerRepository

class CustomMarkerLoader(
    private val dbLocationsRepository: MapMarkerRepository?,
    private val markerData: MarkerData,
    private val model: ChatViewModel,
) {

    fun run() {
        // A null repository or a missing row leaves myLocation null, and then nothing is sent.
        val myLocation = dbLocationsRepository?.let { repository ->
            repository.database.markerDao().findById(markerData.id.toInt())?.let { c_2.l(it, null) }
        }
        val data = myLocation
        if (data != null) {
            // Coordinates and name come from the stored row, but onlineId is kept from the
            // incoming markerData.
            model.routeDataState.i(
                MarkerData(
                    data.id,
                    data.latitude.toDouble(),
                    data.longitude.toDouble(),
                    data.name,
                    markerData.onlineId
                ))
        }
    }
}
