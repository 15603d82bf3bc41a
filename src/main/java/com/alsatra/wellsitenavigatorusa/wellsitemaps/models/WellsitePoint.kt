/*
 * Parcelable coordinate of typed latitude and longitude, with a shared origin constant.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WellsitePoint(
    val latitude: Latitude,
    val longitude: Longitude
) : Parcelable {
    companion object {
        @JvmField
        val ZERO = WellsitePoint(latitude = Latitude(0.0), longitude = Longitude(0.0))
    }
}
