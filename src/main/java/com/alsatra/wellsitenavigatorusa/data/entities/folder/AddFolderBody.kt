/*
 * Moshi request body sending a folder name and its layerId as JSON.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.folder

import com.squareup.moshi.Json

data class AddFolderBody(@Json(name = "name") val name: String, @Json(name = "layerId") val layerId: String)
