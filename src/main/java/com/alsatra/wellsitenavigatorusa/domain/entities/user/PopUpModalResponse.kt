/*
 * Moshi reads a list of pop-up modal entries plus a success flag.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

data class PopUpModalResponse(
    @field:Json(name = "data")
    val data: List<PopUpModalData>,
    @field:Json(name = "success")
    val success: Boolean
)
