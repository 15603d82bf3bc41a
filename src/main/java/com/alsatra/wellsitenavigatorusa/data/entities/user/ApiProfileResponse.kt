package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.squareup.moshi.Json

/**
 * Data class used by MoshiConverter when deserialize Json response from remote API's profile endpoint
 *
 * @property data the data containing the user's information
 * @property success the success of net call
 */
data class ApiProfileResponse(
    @field:Json(name = "data") val data: ApiProfileData,
    @field:Json(name = "success") val success: Boolean
)
