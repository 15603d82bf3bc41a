/*
 * Moshi-mapped pop-up entry whose id, status and nested popupModalInfo are all non-null Kotlin
 * types.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

data class PopUpModalData(
    @Json(name = "id")
    val id: String,
    @Json(name = "status")
    val status: String,
    @Json(name = "popupModalInfo")
    val popupModalInfo: PopUpModalInfo
)
