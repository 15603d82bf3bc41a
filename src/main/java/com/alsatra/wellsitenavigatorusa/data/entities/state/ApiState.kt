package com.alsatra.wellsitenavigatorusa.data.entities.state

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a state can travel in a Bundle or navigation argument; Moshi maps the JSON keys.
 */
@Parcelize
data class ApiState(
    @Json(name = "id")
    val id: String,
    // The state's name arrives under the "function" key.
    @Json(name = "function")
    val name: String,
) : Parcelable
