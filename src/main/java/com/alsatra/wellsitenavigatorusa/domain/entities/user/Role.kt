/*
 * Gives a role's id and function; @Parcelize generates the Parcelable code, so instances can
 * travel in an Intent or Bundle.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class Role(
    @field:Json(name = "id")
    val id: String,
    @field:Json(name = "function")
    val function: String
) : Parcelable
