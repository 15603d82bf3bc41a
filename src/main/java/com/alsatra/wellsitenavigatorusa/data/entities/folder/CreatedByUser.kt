/*
 * Moshi model mapping the id, email, firstName and lastName JSON keys to one user record.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.folder

import com.squareup.moshi.Json

data class CreatedByUser(@Json(name = "id") val id: Int,
                         @Json(name = "email") val email: String,
                         @Json(name = "firstName") val firstName: String,
                         @Json(name = "lastName") val lastName: String)
