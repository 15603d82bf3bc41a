/*
 * Moshi model pairing the FolderResponse under data with a success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.folder

import com.squareup.moshi.Json

data class AddFolderResponse(@Json(name = "data") val data: FolderResponse, @Json(name = "success") val success: Boolean)
