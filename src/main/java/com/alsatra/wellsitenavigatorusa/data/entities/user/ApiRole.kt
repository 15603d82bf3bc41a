package com.alsatra.wellsitenavigatorusa.data.entities.user

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 *
 * Data class holding role and function value From API server
 *
 * @property id role id
 * @property function function id
 */

@Parcelize
data class ApiRole(
    @field:Json(name = "id") val id: String,
    @field:Json(name = "function") val function: String): Parcelable
