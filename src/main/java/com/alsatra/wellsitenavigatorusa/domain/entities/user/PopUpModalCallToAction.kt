/*
 * Moshi-mapped call-to-action entry: label is required, while action, url, status and days may
 * each be absent or null.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

data class PopUpModalCallToAction(
    @Json(name = "label")
    val label: String,
    @Json(name = "action")
    val action: PopUpModalCallToActionAction?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "days")
    val days: Int?,
)
