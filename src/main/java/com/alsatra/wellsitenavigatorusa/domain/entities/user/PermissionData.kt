/*
 * Moshi-mapped pair of a permission id and whether that permission is allowed.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

data class PermissionData(
    @Json(name = "permissionId")
    val permissionId: String,
    @Json(name = "allowed")
    val allowed: Boolean)
