package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.squareup.moshi.Json

/**
 *
 * Data class used by MoshiConverter when deserialize Json response from remote API's login endpoint
 *
 */

data class ApiLoginResponse(
    @field:Json(name = "data") val data: ApiLoginData,
    @Json(name = "success") val status: Boolean
)
