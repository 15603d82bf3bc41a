/*
 * Moshi maps this JSON payload into a centroid, two integer levels, and separate marker and
 * cluster collections, each read from its named key.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.squareup.moshi.Json

data class OnlineMarkerDataResponseData(
    @field:Json(name = "centroid") val centroid: OnlineMarkerCentroid,
    @field:Json(name = "geohashLevel") val geohashLevel: Int,
    @field:Json(name = "neighboursLevel") val neighboursLevel: Int,
    @field:Json(name = "markers") val markers: OnlineMarkerDataMarkers,
    @field:Json(name = "clusters") val clusters: OnlineClusterDataMarkers
)
