/*
 * Moshi payload of an email check, holding the server's isInUse flag.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.auth

import com.squareup.moshi.Json

data class CheckEmailData(
    @Json(name = "isInUse")
    val isInUse: Boolean
)
