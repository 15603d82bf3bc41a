/*
 * Moshi reads this outer reply: a success flag plus a non-null LayerRouteToS3Data body.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.layer

import com.squareup.moshi.Json

data class LayerRouteToS3Response(
    @Json(name = "data")
    val `data`: LayerRouteToS3Data,
    @Json(name = "success")
    val success: Boolean
){

}
