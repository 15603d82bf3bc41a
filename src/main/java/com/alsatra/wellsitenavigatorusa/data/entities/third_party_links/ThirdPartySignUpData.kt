/*
 * Sign-up record for a device. The device id and token are non-null and must be given, while the
 * name, email, phone and company fields are optional.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.third_party_links

import com.squareup.moshi.Json

/**
 * The optional fields default to null, so code can build an instance with only deviceId and token.
 */
data class ThirdPartySignUpData(
    @Json(name = "deviceId")
    val deviceId: String,
    @Json(name = "firstName")
    val firstName: String? = null,
    @Json(name = "lastName")
    val lastName: String? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "phoneNumber")
    val phoneNumber: String? = null,
    @Json(name = "company")
    val company: String? = null,
    @Json(name = "token")
    val token: String,
)
