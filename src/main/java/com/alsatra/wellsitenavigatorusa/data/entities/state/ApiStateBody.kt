/*
 * Holds one state as Moshi reads it from JSON, with its country and a selected flag; @Parcelize
 * lets it be passed in Android bundles.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.state

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApiStateBody(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "countryId")
    val countryId: String,
    @Json(name = "countryName")
    val countryName: String,
    @Json(name = "selected")
    val selected: Boolean
) : Parcelable
