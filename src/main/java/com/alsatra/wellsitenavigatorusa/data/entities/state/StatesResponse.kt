/*
 * Wraps the JSON list of states together with the API's success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.state

import com.squareup.moshi.Json

data class StatesResponse(
    @Json(name = "data")
    val data: List<ApiStateBody>,
    @Json(name = "success")
    val success : Boolean
)
