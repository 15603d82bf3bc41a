/*
 * Moshi envelope whose "data" object carries a FirebaseTokenData token payload.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.chat

import com.squareup.moshi.Json

data class FirebaseTokenResponse(
    @field:Json(name = "data")
    val data: FirebaseTokenData
)
