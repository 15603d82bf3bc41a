/*
 * Moshi reads a success flag and a list of per-layer latest-version entries.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.layer

import com.squareup.moshi.Json

data class ApiLayerLatestVersion(
    @Json(name = "data")
    val data: List<ApiLayerLatestVersionData>,
    @Json(name = "success")
    val success: Boolean
){

}
