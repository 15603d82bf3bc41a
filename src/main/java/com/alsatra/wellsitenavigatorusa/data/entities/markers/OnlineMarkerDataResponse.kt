/*
 * Holds the online marker response and maps cluster and marker items into MyCluster and MyLocation
 * models. Each mapper is a stateless one-shot conversion.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.squareup.moshi.Json
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.presentation.map.geohash.GeoHash

data class OnlineMarkerDataResponse(
    @field:Json(name = "data")
    val data: OnlineMarkerDataResponseData,
    @field:Json(name = "success")
    val success: Boolean
)

/**
 * Copies the fields by position, converting count with toInt.
 */
fun OnlineClusterDataItem.toMyCluster(): MyCluster {
    return MyCluster(
        lat,
        lng,
        stateId,
        count.toInt(),
        geohash,
        zoom,
    )
}

/**
 * Recomputes the geohash from lat and lng with 5 as its precision argument and leaves the text
 * fields empty. The colour match ignores case, so "red" gives RED, and any unknown name gives
 * DEFAULT.
 */
fun OnlineMarkerDataItem.toMyLocation(selectedLayer : String): MyLocation {
    return MyLocation(
        id.toString(),
        lat,
        lng,
        GeoHash(lat, lng,5).toString(),
        "",
        "",
        "",
        "",
        null,
        null,
        null,
        when(color.uppercase()) {
            "DEFAULT" -> FavoriteColors.DEFAULT
            "ORANGE" -> FavoriteColors.ORANGE
            "YELLOW" -> FavoriteColors.YELLOW
            "RED" -> FavoriteColors.RED
            "BLUE" -> FavoriteColors.BLUE
            "PINK" -> FavoriteColors.PINK
            "GREEN" -> FavoriteColors.GREEN
            else -> FavoriteColors.DEFAULT
       },
       null,
       selectedLayer,
       null
    )
}
