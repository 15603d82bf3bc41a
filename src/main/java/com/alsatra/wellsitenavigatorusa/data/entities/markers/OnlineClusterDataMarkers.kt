/*
 * Holds a cluster response read by Moshi: an integer count and its list of cluster entries.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.squareup.moshi.Json

data class OnlineClusterDataMarkers(@field:Json(name = "count") val count: Int,
                                    @field:Json(name = "data") val data: List<OnlineClusterDataItem>)
