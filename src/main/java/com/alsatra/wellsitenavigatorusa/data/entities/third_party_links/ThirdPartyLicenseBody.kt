/*
 * Request body that pairs an external license key with a shared item key, serialized by Moshi
 * under these JSON names.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.third_party_links

import com.squareup.moshi.Json

data class ThirdPartyLicenseBody (
    @Json(name="externalLicenseKey")
    val externalLicenseKey: String,
    @Json(name="sharedItemKey")
    val sharedItemKey: String
)
