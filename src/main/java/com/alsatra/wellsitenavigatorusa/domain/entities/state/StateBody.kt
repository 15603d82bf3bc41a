/*
 * Moshi-mapped state record from JSON, carrying its country and a selected flag.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.state

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so the whole record can travel in bundles.
 */
@Parcelize
data class StateBody(
    @field:Json(name = "id") val id: String,
    @field:Json(name = "name") val name: String,
    @field:Json(name = "countryId") val countryId: String,
    @field:Json(name = "countryName") val countryName: String,
    @field:Json(name = "selected") val selected: Boolean
) : Parcelable
