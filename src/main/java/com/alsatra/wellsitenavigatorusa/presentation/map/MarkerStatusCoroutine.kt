package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation

/**
 * Throws NumberFormatException if id is not numeric. Returns "" when the database, the marker or
 * its status is missing.
 */
suspend fun getMarkerStatus(id : String): String {
    var marker : MyLocation? = null
    WellsiteDatabaseReadOnly.getInstance()
        ?.markerDao()
        ?.findById(id.toInt())?.let {
            marker = com.bumptech.glide.c_2.l(it, null)
        }
    return marker?.status ?: ""
}
