/*
 * Moshi model of a reply carrying a status code, message text and success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.folder

import com.squareup.moshi.Json

data class DeleteFolderResponse(
    @Json(name = "status") val status: Int,
    @Json(name = "message") val message: String,
    @Json(name = "success") val success: Boolean)
