package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.squareup.moshi.Json

/**
 *
 * Data class used by MoshiConverter when deserialize Json response holding the user's roles
 *
 */

data class ApiUserRolesResponse(
    @field:Json(name = "data") val data: List<ApiRole>,
    @field:Json(name = "success") val success: Boolean
)
