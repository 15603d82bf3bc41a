/*
 * Moshi envelope whose "data" object carries a ThreadData thread identifier.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.chat

import com.squareup.moshi.Json

data class ThreadResponse(
    @field:Json(name = "data")
    val data: ThreadData
)
