/*
 * Holds a saved well location that search lists can show, built from a stored database marker. The
 * companion factory and the extension on DatabaseMarker both give null rather than a partly filled
 * object.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import app.database.queries.DatabaseMarker
import com.alsatra.wellsitenavigatorusa.data.entities.common.SearchListable
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.GateData

data class MyLocation(
    override var id: String,
    override var latitude: Double,
    override var longitude: Double,
    var geoHash: String,
    var stateId: String,
    override var name: String,
    var apiNum: String,
    var status: String,
    var entrance: String?,
    var county: String?,
    var nickname: String? = null,
    var color: FavoriteColors? = null,
    var gates: ArrayList<GateData>? = arrayListOf(),
    var layerId: String? = null,
    override var distance: Pair<Double, String>? = null
) : SearchListable {
    /**
     * Search lists show the API number as the description, so changing apiNum changes what the
     * list displays.
     */
    override val description: String get() = apiNum

    companion object {
        /** The stored marker as a location; null when the row lacks a field a location needs. */
        fun fromMarker(marker: DatabaseMarker, color: FavoriteColors?): MyLocation? {
            // Each elvis return leaves fromMarker before any object is built, so one missing
            // required column, such as a null geoHash, gives null. Entrance and county may pass
            // through as null, and gates starts empty.
            return MyLocation(
                id = marker.id.toString(),
                latitude = marker.latitude ?: return null,
                longitude = marker.longitude ?: return null,
                geoHash = marker.geoHash ?: return null,
                stateId = marker.stateId ?: return null,
                name = marker.name ?: return null,
                apiNum = marker.apiNum ?: return null,
                status = marker.status ?: return null,
                entrance = marker.entrance,
                county = marker.county,
                color = color
            )
        }
    }
}

/** See [MyLocation.fromMarker]. */
fun DatabaseMarker.toMyLocation(color: FavoriteColors?): MyLocation? = MyLocation.fromMarker(this, color)
