/*
 * Parcelable latitude/longitude pair, so stop coordinates can travel inside a parcelled
 * RoutePlanStop.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StopCoordinates(
    val latitude: Double,
    val longitude: Double
) : Parcelable {
}
