/*
 * Moshi-mapped model of a third-party user's contact details; the JSON key "company" binds to
 * companyName, and every other key matches its property name.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.third_party_links

import com.squareup.moshi.Json

data class ThirdPartyUser(
    @Json(name = "email")
    val email: String,
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "phoneNumber")
    val phoneNumber: String,
    @Json(name = "company")
    val companyName: String
)
