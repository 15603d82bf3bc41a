/*
 * Download details for a layer file: signed URL, file type and version, with zipSize kept as text.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.layer

import com.squareup.moshi.Json

data class LayerRouteToS3DataData(
    @Json(name = "fileType")
    val fileType: String,
    @Json(name = "signedUrl")
    val signedUrl: String,
    @Json(name = "version")
    val version: Int,
    @Json(name = "zipSize")
    val zipSize: String
)
