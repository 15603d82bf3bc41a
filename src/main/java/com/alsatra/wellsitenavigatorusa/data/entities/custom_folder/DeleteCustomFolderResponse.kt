/*
 * Moshi model for the delete-folder reply, mapping the JSON keys status, message and success.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_folder

import com.squareup.moshi.Json

data class DeleteCustomFolderResponse(
    @Json(name = "status")
    val status: Int,
    @Json(name = "message")
    val message: String,
    @Json(name = "success")
    val success: Boolean,
)
