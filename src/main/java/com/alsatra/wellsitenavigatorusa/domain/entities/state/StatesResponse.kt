/*
 * Top-level JSON envelope holding the state list and a success flag.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.state

import com.squareup.moshi.Json

data class StatesResponse(
    @field:Json(name = "data") val data: List<StateBody>,
    @field:Json(name = "success") val success: Boolean
)
