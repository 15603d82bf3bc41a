/*
 * Carries a marker's text id, name, position and optional colour as a Parcelable; coordinates
 * default to 0.0 when omitted.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_markers

import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomMarkerNormalData(
    var id: String,
    var name: String,
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var color: FavoriteColors?
) : Parcelable
