/*
 * Request body that sends a device id together with a license key, serialized by Moshi under these
 * JSON names.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.third_party_links

import com.squareup.moshi.Json

data class ThirdPartySignUpBody(
    @Json(name = "deviceId")
    val deviceId: String,

    @Json(name = "licenseKey")
    val licenseKey: String
)
