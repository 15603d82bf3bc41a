/*
 * Moshi-mapped holder of an optional navigateTo string for a call-to-action.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

data class PopUpModalCallToActionAction(
    @Json(name = "navigateTo")
    val navigateTo: String?
)
