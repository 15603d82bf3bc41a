/*
 * Moshi-mapped payload holding one thread identifier from the "threadId" field.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.chat

import com.squareup.moshi.Json

data class ThreadData(
    @field:Json(name = "threadId")
    val threadId: String
)
