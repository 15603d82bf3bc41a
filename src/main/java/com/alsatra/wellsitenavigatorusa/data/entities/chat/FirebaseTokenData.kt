/*
 * Moshi-mapped payload holding the single "token" string from the JSON.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.chat

import com.squareup.moshi.Json

data class FirebaseTokenData(
    @field:Json(name = "token")
    val token: String
)
