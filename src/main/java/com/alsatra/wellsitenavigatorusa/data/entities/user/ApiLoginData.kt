package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.squareup.moshi.Json

/**
 *
 * Data class used by MoshiConverter when deserialize Json response from remote API's login endpoint
 *
 */

data class ApiLoginData(
    @field:Json(name = "id") val id: Int,
    @field:Json(name = "sessionToken") val sessionToken: String,
    @field:Json(name = "business") val business: Boolean,
    @field:Json(name = "allowSMSNotification") val allowSMSNotification: Boolean
)
