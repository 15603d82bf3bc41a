/*
 * Moshi-mapped body holding a mutable list of PermissionData entries under the key permissions.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

data class PermissionRequest(
    @Json(name = "permissions")
    val permissions: MutableList<PermissionData>
)
