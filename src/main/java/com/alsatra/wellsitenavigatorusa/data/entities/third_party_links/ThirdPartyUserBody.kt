/*
 * Moshi-mapped body holding a third-party user's name, email, phone number and company under the
 * same five JSON keys that ThirdPartyUser uses.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.third_party_links

import com.squareup.moshi.Json

data class ThirdPartyUserBody(
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "phoneNumber")
    val phoneNumber: String,
    @Json(name = "company")
    val company: String
)
