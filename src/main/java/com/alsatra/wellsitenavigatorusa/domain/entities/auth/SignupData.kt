/*
 * Moshi-mapped signup payload holding the new account's id, session token and business flag.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.auth

import com.squareup.moshi.Json

data class SignupData (

    @Json(name = "id") val id : Int,
    @Json(name = "sessionToken") val sessionToken : String,
    @Json(name = "business") val business : Boolean
)
