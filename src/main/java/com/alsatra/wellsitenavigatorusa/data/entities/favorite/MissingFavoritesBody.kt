/*
 * Carries a single string, serialized by Moshi under the JSON key log.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.favorite

import com.squareup.moshi.Json

data class MissingFavoritesBody(@field:Json(name = "log") val log: String)
