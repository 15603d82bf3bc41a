/*
 * Moshi fills status, message and success; unlike the add and update responses, it holds no
 * CustomFolder.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.custom_folder

import com.squareup.moshi.Json

data class DeleteCustomFolderResponse(
    @Json(name = "status")
    val status: Int,
    @Json(name = "message")
    val message: String,
    @Json(name = "success")
    val success: Boolean
)
