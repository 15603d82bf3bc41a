/*
 * Looks up a marker by numeric id in the read-only database and returns its status. It returns an
 * empty string when the database or marker is missing.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation

suspend fun getMarkerStatus(id : String): String {
    var marker : MyLocation? = null
    WellsiteDatabaseReadOnly.getInstance()
        ?.markerDao()
        ?.findById(id.toInt())?.let {
            marker = MyLocation(
                it.id.toString(), it.latitude ?: 0.0, it.longitude ?: 0.0, it.geoHash.orEmpty(), it.stateId.orEmpty(),
                it.name.orEmpty(), it.apiNum.orEmpty(), it.status.orEmpty(), it.entrance, it.county
            )
        }
    return marker?.status ?: ""
}
